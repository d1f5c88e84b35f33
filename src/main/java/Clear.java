import java.util.Observable;

/**
 * A class to notify it's boss to clear the phase plot data
 */

class Clear extends Observable{

public Clear(){ }
 
/**
 * The argument is ignored; observers receive a notification with no data.
 */
public void set(boolean t){
    setChanged();
    notifyObservers();
    clearChanged(); }

}// end Clear class
