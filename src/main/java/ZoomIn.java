import java.util.Observable;

class ZoomIn extends Observable 
{
  /**
   * The zoomin flag is ignored; observers get null as the argument.
   */
  public void set (boolean zoomin) 
  {
   setChanged();   
   notifyObservers();
   clearChanged();
  }
}
/* ZoomIn semantic class sets the changed status
of the object, notifies its observers of a zoom-in
request, and clears the changed status of the object. */
