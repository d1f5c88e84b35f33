import java.util.Observable;
import java.util.Observer;

/**
 * A class to calculate the equations of motion for our applet
 */

class Engine extends Observable implements Observer, Differential, Runnable{
 private Thread t; 
 private RungaKutta rk; 

 /**
  * State layout: angle in radians, angular velocity, angular acceleration, length, and step length
  * in seconds.
  */
 double x[] = new double[5];
 double x2[] = new double[3]; // just to store the last position while x[4] "time" is calculated.
 double ts, tf, ti =0.001;
 double newtheta = Math.PI*0.25;
 double newradius = 1.0;
 long sysstart, sysfinal;
 volatile boolean stopper=true, starter=false;

public void init(){
 rk = new RungaKutta(this); 
 ts = 0.0;
 tf = ti;
 sysstart = 0; // to initialize
 sysfinal = 1; // to initialize
 x[0] = newtheta;// radians
 x[1] = 0.0;
 x[2] = 0.0;
 x[3] = newradius;
 x[4] = ti;
 x2[0] = 0.0;
 x2[1] = 0.0;
 x2[2] = 0.0;
	start();
}// end initialize thread

public void start() { // Begins the thread by calling "run". 
 t=new Thread(this);
 t.start ();
 // The priority is raised only after the thread has been started.
 t.setPriority(Thread.MAX_PRIORITY);
}// end "start" 


/**
 * run() checks stopper only at the top of its loop, so the step in progress still completes;
 * stop() waits for it, so a Start right after cannot clear stopper before the old thread sees it.
 */
public void stop(){// allows the thread to end after current round
		stopper = true;
		starter = false;
		try{ if(t != null) t.join(); }catch(InterruptedException e){}
}// end "stop"


public void run(){// does all the work of the thread

 double elapsed = 0.0;
 
 while(!stopper){

 // Before the first pass the two times are 0 and 1, so elapsed is 1 ms.
 elapsed = sysfinal-sysstart; // milliseconds taken by the previous step
 // When no millisecond has passed, the step timer is not restarted.
 if(sysstart != sysfinal){ 
			sysstart = System.currentTimeMillis();// start timing this step
	}// end "if"

		x2[0] = x[0];
		x2[1] = x[1];
		x2[2] = x[2];
		rk.solve(x,ts,tf,x[4]);

	// A step is kept only if wall-clock time has passed; otherwise the saved position is restored
	// and time does not move.
	if(elapsed > 0.0){
		// Milliseconds to seconds: 20 ms gives a step of 0.02 and an FPS of 50.
		x[4] = elapsed/1000.0;
		ts = tf;
		tf += x[4];
		int fps = (int)(1.0/x[4]);
		System.out.println("FPS = " + fps); 
		set(1);
	}// end "if"
	else{
		x[0] = x2[0];
		x[1] = x2[1];
		x[2] = x2[2];
	}// end "else"	
	
		sysfinal = System.currentTimeMillis();
		}// end "while" 

} // end "run"


public void deriv(double t, double[] x, double[] result){
	// For an angle of π/2 and a length of 1, the acceleration is -9.8.
	x[2] = -9.8/x[3]*Math.sin(x[0]);
	result[0] = x[1];
	result[1] = x[2];
	result[2] = 0.0; // length is not changing
}// end implementation of the "Differential" interface



public void set(int x){
    setChanged();
    // Observers receive the engine's own state array.
    notifyObservers(this.x);
    clearChanged();	
}// "set" notify watchers

 
public void update(Observable o,Object arg){
	// starter makes a Start press while running do nothing, so a second thread is not started.
	if(o instanceof Started && !starter){
		stopper=false;
		starter = true;
		init(); }
	if(o instanceof Stopped){
		stop(); }
	if(o instanceof Radius){// it isn't gonna make any difference wether thread is running or not, just do it.
			// Slider thousandths to length, so 500 gives 0.5.
			newradius = Double.parseDouble((String)arg)/1000.0;
			x[3] = newradius; }
	 if(o instanceof Theta){
			newtheta = Double.parseDouble((String)arg)*(Math.PI/180.0);
			x[0] = newtheta; }
 }// end update method

}// end Engine class
