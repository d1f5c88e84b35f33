import java.util.Observable;

class Rotate extends Observable
{

    /**
     * The flag is ignored; observers get null as the argument.
     */
    public void set(boolean rotate)
    {
        setChanged();
        notifyObservers();
        clearChanged();
    }
}
/*The rotate class notifies its observers of a rotate request.
The flag passed to set is not forwarded; the changed status is
cleared right after the observers are notified.*/
