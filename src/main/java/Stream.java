import java.util.Observable;

class Stream extends Observable
{
    /**
     * The flag is ignored: Phase1 and Phase3 flip plotting mode on every call.
     */
    public void set (boolean stream)
    {
        setChanged();
        notifyObservers();
        clearChanged();
    }
}
/*My "Stream" class notifies its observers that the plotting mode
should toggle. The flag passed to set is not forwarded; the changed
status is cleared right after the observers are notified.*/
