import java.util.Observable;

class Theta extends Observable
{
    /**
     * Observers get the value as a Float.toString string, so they must parse it back.
     */
    public void set(float theta)
    {
        setChanged();
        notifyObservers(Float.toString(theta));
        clearChanged();
    }
}
/*The "Theta" class notifies its observers of a new theta value,
passed to them as a string. It first sets the changes on, then
notifies the observers, and then clears the changed status.*/
