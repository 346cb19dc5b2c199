/*
 * Holds one mutable integer, starting at zero, that ActivityInic reads and clears.
 */
package app.obtedor.obtedor;

	public class VariablesGlobales {
	    private int varInteger=0;
	 
	    //Alarma en ejecución?
	    public int getInteger(){
	        return varInteger;
	    }
	 
	    public void setInteger(int vInt){
	        varInteger=vInt;
	    }
	 
	}
