import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Plots theta, omega and alpha against time as traces sweeping right from the y axis. Each engine
 * update adds one point per quantity.
 */
class Phase1 extends Canvas implements Observer
{
    private boolean stream = true;
    private float theta;
    private float omega;
    private float alpha;
    private float dt; // speed of points going across window
    private double time;
    private int xoffset = 30;  // x axis offset
    private int yoffset = 30; //y and x axis offset for drawing
    private int height;       // graph height
    private int length;       // graph length
    private int convertTheta = yoffset; // converting the values into window pixel
    private int convertOmega = yoffset;
    private int convertAlpha = yoffset;
    private int dtx = xoffset;

    private Rectangle ptsTheta; // point theta
    private Rectangle ptsOmega; // point omega
    private Rectangle ptsAlpha; // point alpha
    private Rectangle ptTheta;
    private Rectangle ptOmega;
    private Rectangle ptAlpha;
    private Vector ptbinTheta = new Vector(1,1); // vector for storing all the theta point converted
    private Vector ptbinOmega = new Vector(1,1);
    private Vector ptbinAlpha = new Vector(1,1);

    /**
     * Every call appends a point and shifts the stored points by dtx. This includes a system
     * repaint, not only an engine update. Those come on two threads, so a paint waits for the
     * other to end.
     */
    public synchronized void paint (Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g; // setting the calculation into 2D drawing
        // The plot area is the canvas minus a 30 px margin on each side. It is recomputed on every
        // paint, but stored points keep their old pixel positions.
        height = this.getHeight() - 2 * yoffset;
        length = this.getWidth() - 2 * xoffset;
        g2.setColor(Color.white);
        g2.drawLine(xoffset,yoffset,xoffset,yoffset + height);
        g2.drawLine(xoffset, yoffset + height, xoffset + length, yoffset + height);
        g2.setColor(Color.green);
        g2.drawString("Theta", (xoffset + length) / 2 - 65, yoffset - 5);
        g2.setColor(Color.blue);
        g2.drawString("Omega", (xoffset + length) / 2, yoffset - 5);
        g2.setColor(Color.red);
        g2.drawString("Alpha", (xoffset + length) / 2 + 75, yoffset - 5);

        // Radians map to pixels with zero at mid-height and positive upward. Height 400 gives
        // 100/π ≈ 31.8 px per radian, so ±2π fills the plot. height/4 is integer division.
        convertTheta = (int) (yoffset - ((height / 4) / Math.PI * theta) + height /2); // formula to change value units to pixels
        convertOmega = (int) (yoffset - ((height / 4) / Math.PI * omega) + height /2);
        // Alpha uses half that scale, so ±4π fills the plot.
        convertAlpha = (int) (yoffset - ((height / 8) / Math.PI * alpha) + height /2);
        // Truncated to whole pixels: length 400 and dt 0.01 give 1 px per update, and any dt below
        // 0.01 gives 0.
        dtx = (int) ((length/4) * dt); // horizontal speed of dot sweep across screen
        // New points always start on the y axis. Index 0 holds the oldest point, which is furthest
        // right.
        ptTheta = new Rectangle(xoffset, convertTheta, 1, 1);
        ptOmega = new Rectangle(xoffset, convertOmega, 1, 1);
        ptAlpha = new Rectangle(xoffset, convertAlpha, 1, 1);
        ptbinTheta.addElement(ptTheta);
        ptbinOmega.addElement(ptOmega);
        ptbinAlpha.addElement(ptAlpha);
        // These arrays are sized before any removal, so they can be longer than the kept points.
        // drawPolyline reads only the first i + 1 entries.
        int [] ptbinAlphaX = new int[ptbinAlpha.size()]; //array size = number of elements in vector
        int [] ptbinAlphaY = new int[ptbinAlpha.size()];
        int [] ptbinOmegaX = new int[ptbinOmega.size()];
        int [] ptbinOmegaY = new int[ptbinOmega.size()];
        int [] ptbinThetaX = new int[ptbinTheta.size()];
        int [] ptbinThetaY = new int[ptbinTheta.size()];

        for (int i = 0; i < ptbinAlpha.size(); i++)
        {
            ptsAlpha = (Rectangle) ptbinAlpha.elementAt(i); //elementAt(i) = Ith vector element,(i = search integer)
            double xbinAlpha = ptsAlpha.getLocation().getX(); // get the x axis location as a double
            double ybinAlpha = ptsAlpha.getLocation().getY(); // get the y axis location as a double
            ptbinAlphaX[i] = (int) (xbinAlpha); // storing x axis value as an integer
            ptbinAlphaY[i] = (int) (ybinAlpha); // storing y axis value as an integer
            g2.setColor(Color.red);
            if (xbinAlpha >= length + xoffset|| ybinAlpha >= height + yoffset || ybinAlpha < yoffset)// if the point is past the end of the x axis or outside the graph vertically
            {
                ptbinAlpha.removeElementAt(i); // then remove the value from the ptbin vector
                // After a removal the scan goes on at the same index, which now holds the next
                // point, so the X/Y arrays fill without a gap and no point is shifted twice.
                i--;
            } else
            {
                if (stream)
                {
                    // Redraws the line through points 0..i on each pass, so the whole trace is
                    // drawn by the last pass.
                    g2.drawPolyline(ptbinAlphaX, ptbinAlphaY, i + 1);
                } else
                {
                    g2.draw(ptsAlpha);
                }
            }
            // The point moves after drawing, so a new point shows on the axis first and lands dtx
            // further right next update.
            ptsAlpha.translate(dtx, 0); // shift the point right by dtx
        }
        for (int i = 0; i < ptbinOmega.size(); i++)
        {
            ptsOmega = (Rectangle) ptbinOmega.elementAt(i); //elementAt(i) = Ith vector element, (i = search integer)
            double xbinOmega = ptsOmega.getLocation().getX(); // get the x axis location as a double
            double ybinOmega = ptsOmega.getLocation().getY(); // get the y axis location as a double
            ptbinOmegaX[i] = (int) (xbinOmega); // storing x axis value as an integer
            ptbinOmegaY[i] = (int) (ybinOmega); // storing y axis value as an integer
            g2.setColor(Color.blue);
            if (xbinOmega >= length + xoffset || ybinOmega >= height + yoffset || ybinOmega < yoffset) // if the point is past the end of the x axis or outside the graph vertically
            {
                ptbinOmega.removeElementAt(i); // then remove the value from the ptbin vector
                i--;
            } else
            {
                if (stream)
                {
                    g2.drawPolyline(ptbinOmegaX, ptbinOmegaY, i + 1);
                } else
                {
                    g2.draw(ptsOmega);
                }
            }
            ptsOmega.translate(dtx, 0); // shift the point right by dtx
        }
        for (int i = 0; i < ptbinTheta.size(); i++)
        {
            ptsTheta = (Rectangle) ptbinTheta.elementAt(i); //elementAt(i) = Ith vector element, (i = search integer)
            double xbinTheta = ptsTheta.getLocation().getX(); // get the x axis location as a double
            double ybinTheta = ptsTheta.getLocation().getY(); // get the y axis location as a double
            ptbinThetaX[i] = (int) (xbinTheta); // storing x axis value as an integer
            ptbinThetaY[i] = (int) (ybinTheta); // storing y axis value as an integer
            g2.setColor(Color.green);
            if (xbinTheta >= length + xoffset || ybinTheta >= height + yoffset || ybinTheta < yoffset) // if the point is past the end of the x axis or outside the graph vertically
            {
                ptbinTheta.removeElementAt(i); // then remove the value from the ptbin vector
                i--;
            } else
            {
                if (stream)
                {
                    g2.drawPolyline(ptbinThetaX, ptbinThetaY, i + 1); // line through the points so far
                } else
                {
                    g2.draw(ptsTheta); // dot plotting
                }
            }

            ptsTheta.translate(dtx, 0); // shift the point right by dtx
        }
    }
    public void update (Graphics g)
    {
        // Clears only the area inside the axes, using length and height from the last paint. Both
        // are 0 before the first paint.
        g.clearRect(xoffset + 1, yoffset - 1, length + 1, height + 1);
        paint(g);
    }
    /**
     * Engine args are a double array read at 0 theta, 1 omega, 2 alpha and 4 dt, so it needs at
     * least five entries. Each Stream notification flips between line and dot plotting.
     */
    public void update(Observable o, Object args)
    {
        if (o instanceof Engine) // if Observable o is an Engine class instance
        {
            double[] rk4Array = (double[]) args;
            theta = (float) rk4Array[0];
            omega = (float) rk4Array[1];
            alpha = (float) rk4Array[2];
            dt = (float) rk4Array[4];
            // Drawing runs on the notifying thread. getGraphics returns null until the canvas is
            // displayable.
            Graphics g = getGraphics();
            update(g);
            g.dispose();
        }
        if (o instanceof Stream)
        {
            if(!stream)
            {
                stream = true;
            } else
            {
                stream = false;
            }
        }
    }
}
