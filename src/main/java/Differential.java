/**
 * An interface to solve a cannonical differential equation
 */

interface Differential{

  /**
   * Fills deriv with the time derivative of each entry of value.
   */
  abstract public void deriv(double time, double[] value, double[] deriv);  
}// end Differential interface
