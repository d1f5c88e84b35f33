/*
 * Plots kinetic, potential and total energy of a swinging mass as three traces that scroll right
 * across a canvas. Each Engine notification stores theta, omega, r and dt and then paints one
 * frame from the notifying thread. Each frame adds one new point per series at the left axis and
 * shifts every stored point right. Points leave a series once they pass the right edge or fall
 * outside the plot vertically. A Stream notification switches between connected lines and single
 * dots. The point vectors are shared between engine-driven and system repaints, so paint is
 * synchronized.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

class Phase3 extends Canvas implements Observer
{
    /**
     * True draws each series as a polyline and false draws lone one-pixel dots; each Stream
     * notification flips it.
     */
    private boolean stream = true;
    private float kenergy;
    private float penergy;
    private float tenergy;
    private float theta;
    private float omega;
    private float r;
    private float dt;
    private int xoffset = 30;
    private int yoffset = 30;
    private int height;
    private int length;
    private int convertKenergy = xoffset;
    private int convertPenergy = xoffset;
    private int convertTenergy = xoffset;
    private int dtx = xoffset;
    private int sizeK;
    private int sizeP;
    private int sizeT;

    private Rectangle ptsKenergy;
    private Rectangle ptsPenergy;
    private Rectangle ptsTenergy;
    private Rectangle ptKenergy;
    private Rectangle ptPenergy;
    private Rectangle ptTenergy;
    /**
     * A new point is appended at x = xoffset on each paint and then moved right, so index 0 holds
     * the oldest point, lying furthest right.
     */
    private Vector ptbinKenergy = new Vector(1,1);
    private Vector ptbinPenergy = new Vector(1,1);
    private Vector ptbinTenergy = new Vector(1,1);

    public synchronized void paint (Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;
        // Size is read again on every paint, so a resized canvas rescales new points at once.
        height = this.getHeight() - 2 * yoffset;
        length = this.getWidth() - 2 * xoffset;
        g2.setColor(Color.white);
        g2.drawLine(xoffset,yoffset,xoffset,yoffset + height);
        g2.drawLine(xoffset, yoffset + height, xoffset + length, yoffset + height);
        g2.setColor(Color.green);
        g2.drawString("K Energy", (xoffset + length) / 2 - 65, yoffset - 5);
        g2.setColor(Color.blue);
        g2.drawString("P Energy", (xoffset + length) / 2, yoffset - 5);
        g2.setColor(Color.red);
        g2.drawString("T Energy", (xoffset + length) / 2 + 65, yoffset - 5);

        // (omega·r)²/2, e.g. omega 2 and r 1.5 give 4.5.
        kenergy = omega * r * (omega * r) / 2;
        // 9.8·r·(1 − cos theta) gives 0 at theta 0, 9.8·r at π/2 and 19.6·r at π.
        penergy = (float) (9.8 * r * (1 - Math.cos(theta)));
        tenergy = kenergy + penergy;
        // height / 20 is integer division; with height 400 one unit is 20 px, so energy 4.5 maps
        // to 30 − 90 + 400 = 340. The range test below keeps rows from yoffset up to, but not
        // including, yoffset + height.
        convertKenergy = (int) (yoffset - height / 20 * kenergy + height);
        convertPenergy = (int) (yoffset - height / 20 * penergy + height);
        convertTenergy = (int) (yoffset - height / 20 * tenergy + height);
        // With length 400 and dt 0.05 the step is 100 · 0.05 = 5 px per frame; the int cast makes
        // it 0 if the product is below 1.
        dtx = (int) ((length/4) * dt);
        ptKenergy = new Rectangle(xoffset, convertKenergy, 1, 1);
        ptPenergy = new Rectangle(xoffset, convertPenergy, 1, 1);
        ptTenergy = new Rectangle(xoffset, convertTenergy, 1, 1);
        ptbinKenergy.addElement(ptKenergy);
        ptbinPenergy.addElement(ptPenergy);
        ptbinTenergy.addElement(ptTenergy);
        // The arrays are sized before the loop, and removals only shrink the vector, so they are
        // never too short.
        int [] ptbinKenergyX = new int[ptbinKenergy.size()];
        int [] ptbinKenergyY = new int[ptbinKenergy.size()];
        int [] ptbinPenergyX = new int[ptbinPenergy.size()];
        int [] ptbinPenergyY = new int[ptbinPenergy.size()];
        int [] ptbinTenergyX = new int[ptbinTenergy.size()];
        int [] ptbinTenergyY = new int[ptbinTenergy.size()];

        for (int i = 0; i < ptbinKenergy.size(); i++)
        {
            ptsKenergy = (Rectangle) ptbinKenergy.elementAt(i);
            double xbinKenergy = ptsKenergy.getLocation().getX();
            double ybinKenergy = ptsKenergy.getLocation().getY();
            ptbinKenergyX[i] = (int) (xbinKenergy);
            ptbinKenergyY[i] = (int) (ybinKenergy);
            g2.setColor(Color.green);
            // Removes points past the right edge or off the plot vertically. The scan then goes
            // on at the same index, so the X/Y arrays fill without gaps and no point moves twice.
            if (xbinKenergy >= length + xoffset|| ybinKenergy >= height + yoffset || ybinKenergy < yoffset)
            {
                ptbinKenergy.removeElementAt(i);
                i--;
            } else
            {
                if (stream)
                {
                    // Draws the points collected so far, index 0 to i, so the full line is
                    // complete once the last index is reached.
                    g2.drawPolyline(ptbinKenergyX, ptbinKenergyY, i + 1);
                } else
                {
                    g2.draw(ptsKenergy);
                }
            }
            // The shift comes after drawing, so a new point shows at the axis this frame and moves
            // on the next.
            ptsKenergy.translate(dtx, 0);
        }
        for (int i = 0; i < ptbinPenergy.size(); i++)
        {
            ptsPenergy = (Rectangle) ptbinPenergy.elementAt(i);
            double xbinPenergy = ptsPenergy.getLocation().getX();
            double ybinPenergy = ptsPenergy.getLocation().getY();
            ptbinPenergyX[i] = (int) (xbinPenergy);
            ptbinPenergyY[i] = (int) (ybinPenergy);
            g2.setColor(Color.blue);
            if (xbinPenergy >= length + xoffset || ybinPenergy >= height + yoffset || ybinPenergy < yoffset)
            {
                ptbinPenergy.removeElementAt(i);
                i--;
            } else
            {
                if (stream)
                {
                    g2.drawPolyline(ptbinPenergyX, ptbinPenergyY, i + 1);
                } else
                {
                    g2.draw(ptsPenergy);
                }
            }
            ptsPenergy.translate(dtx, 0);
        }
        for (int i = 0; i < ptbinTenergy.size(); i++)
        {
            ptsTenergy = (Rectangle) ptbinTenergy.elementAt(i);
            double xbinTenergy = ptsTenergy.getLocation().getX();
            double ybinTenergy = ptsTenergy.getLocation().getY();
            ptbinTenergyX[i] = (int) (xbinTenergy);
            ptbinTenergyY[i] = (int) (ybinTenergy);
            g2.setColor(Color.red);
            if (xbinTenergy >= length + xoffset || ybinTenergy >= height + yoffset || ybinTenergy < yoffset)
            {
                ptbinTenergy.removeElementAt(i);
                i--;
            } else
            {
                if (stream)
                {
                    g2.drawPolyline(ptbinTenergyX, ptbinTenergyY, i + 1);
                } else
                {
                    g2.draw(ptsTenergy);
                }
            }
            ptsTenergy.translate(dtx, 0);
        }
    }
    public void update (Graphics g)
    {
        // Uses length and height from the previous paint and clears only the plot area, which
        // leaves the axes in place.
        g.clearRect(xoffset + 1, yoffset - 1, length + 1, height + 1);
        paint(g);
    }
    public void update(Observable o, Object args)
    {
        if (o instanceof Engine)
        {
            // Index 0 is theta, 1 omega, 3 r and 4 dt; index 2 is not read here.
            double[] rk4Array = (double[]) args;
            theta = (float) rk4Array[0];
            omega = (float) rk4Array[1];
            r = (float) rk4Array[3];
            dt = (float) rk4Array[4];
            // Draws from the notifying thread; the synchronized paint keeps this from overlapping
            // a system repaint.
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
