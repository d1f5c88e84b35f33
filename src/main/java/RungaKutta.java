/**
 * Advances a state array in place with classic fourth-order Runge–Kutta steps of size accuracy,
 * from time dt up to t. It uses four derivative samples per step from the stored Differential.
 */
class RungaKutta
{
    Differential eqns;
    public RungaKutta(Differential eqns)
    {
        this.eqns = eqns;               //establishes the differential equation object
    }

    public void solve (double[] y, double dt, double t, double accuracy)
    {
        int num = y.length;
        double[] k1 = new double[num];
        double[] k2 = new double[num];
        double[] k3 = new double[num];
        double[] k4 = new double[num];
        double[] temp = new double[num];
        double s = dt;

        // Stops once less than half a step is left; dt 0, t 1 and accuracy 0.25 give four steps
        // ending at 1.
        while((s + accuracy/2) < t)
        {
            eqns.deriv(s, y, k1);

            double mid = s + accuracy / 2;

            for (int i = 0; i < y.length; i++)
            {
                temp[i] = y[i] + k1[i] * accuracy / 2;

            }
            eqns.deriv(mid, temp, k2);

            for (int i = 0; i < y.length; i++)
            {
                temp[i] = y[i] + k2[i] * accuracy / 2;

            }
            eqns.deriv(mid, temp, k3);

            s += accuracy;

            for (int i = 0; i < y.length; i++)
            {
                temp[i] = y[i] + k3[i] * accuracy;

            }
            eqns.deriv(s, temp, k4);

            for (int i = 0; i < y.length; i++)
            {
                y[i] = y[i] + (k1[i] + 2 * k2[i] + 2 * k3[i] + k4[i]) / 6 * accuracy;

            }
        }
    }
}
