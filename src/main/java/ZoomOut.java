import java.util.Observable;

class ZoomOut extends Observable 
{
  /**
   * The zoomout flag is ignored; observers get null as the argument.
   */
  public void set (boolean zoomout) 
  {
   setChanged();   
   notifyObservers();
   clearChanged();
  }
}
/* ZoomOut semantic class sets the changed status
of the object, notifies its observers of a zoom-out
request, and clears the changed status of the object. */
