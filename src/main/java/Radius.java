import java.util.Observable;

class Radius extends Observable
{

    public void set(float radius)
    {
        // Without setChanged, notifyObservers sends nothing. Observers receive the radius as a
        // string.
        setChanged();
        notifyObservers(Float.toString(radius));
        clearChanged();
    }
}
/*Radius class notifies its observers of a new radius value,
passed to them as a string.*/
