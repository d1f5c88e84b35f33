import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Phase plot of theta (horizontal) against omega (vertical). Points never move and accumulate
 * until a Clear notification.
 */
class Phase2 extends Canvas implements Observer
{
    private boolean clear = false;
    private float theta; // x
    private float omega; // y
    private float dt;
    private float time;
    private int xoffset = 30;
    private int yoffset = 30;
    private int height;
    private int length;

    private int convertTheta = xoffset; // puts value to pixel
    private int convertOmega = yoffset;
    private int dtx = xoffset;

    private Rectangle pts;
    private Rectangle pt;
    private Vector ptbin = new Vector(1,1);

    public synchronized void paint(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;
        height = this.getHeight() - 2 * yoffset;
        length = this.getWidth() - 2 * xoffset;
        g2.setColor(Color.white);
        g2.drawLine(xoffset, yoffset, xoffset, yoffset + height); // the axes
        g2.drawLine(xoffset, yoffset + height, xoffset + length, yoffset + height);
        g2.setColor(Color.green);
        g2.drawString("Theta VS Omega", (xoffset + length) / 2 - 30, yoffset - 5);
        // Zero is at the centre and positive theta plots to the left. Length 400 gives 100/π ≈
        // 31.8 px per radian, so ±2π fills the width.
        convertTheta = (int) (xoffset - ((length / 4) / Math.PI * theta) + length / 2); // theta is the horizontal value
        convertOmega = (int) (yoffset - ((height / 4) / Math.PI * omega) + height / 2); // omega is the vertical value
        pt = new Rectangle(convertTheta, convertOmega, 1, 1); // one-pixel point
        ptbin.addElement(pt); // store the new point
        for (int i = 0; i < ptbin.size(); i++)
        {
            pts = (Rectangle) ptbin.elementAt(i); // ith element of vector
            double xbin = pts.getLocation().getX(); // getting x location aka convertTheta above
            double ybin = pts.getLocation().getY();
            // Unlike the time plots, points left of the y axis are removed too.
            if (xbin >= length + xoffset || ybin >= yoffset + height || xbin < xoffset || ybin < yoffset) // out of window garbage collecting
            {
                ptbin.removeElementAt(i); // remove points outside the graph and restart the scan
                i = -1;
            } else if (clear) // if clear conditions true
            {
                ptbin.removeAllElements();
                clear = false;  // set back to false condition
            } else
            {
                g2.draw(pts);  // drawing the point
            }
        }
    }

    public void update(Graphics g)
    {
        g.clearRect(xoffset + 1, yoffset - 1, length + 1, height + 1); // clears the graph area
        paint(g);
    }
    /**
     * Reads indices 0 theta, 1 omega and 4 dt. A Clear only sets a flag, which acts on the next
     * engine update.
     */
    public void update (Observable o, Object args)
    {
        if (o instanceof Engine)
        {
            double[] rk4Array = (double[]) args;  // state array from the engine
            theta = (float) rk4Array[0];
            omega = (float) rk4Array[1];
            dt = (float) rk4Array[4];
            Graphics g = getGraphics();
            update(g);
            g.dispose();
        }
        if (o instanceof Clear)
        {
            clear = true;
        }
    }
}
