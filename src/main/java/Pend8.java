import com.sun.j3d.utils.applet.MainFrame;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * An applet to holds and represent the whole project
 */

public class Pend8 extends Applet implements ActionListener, ChangeListener, Observer{

    private JPanel card, full, four, tabbedPane;
    private Started sta; private Stopped sto; private Stream stream; private Clear clear;
    private Rotate rt; private ZoomIn zmI; private ZoomOut zmO;
	private Theta thetax; private Radius radiusz;
	private Engine eng; private CanvasFor3d cv3d; private Phase1 ph1; private Phase2 ph2; private Phase3 ph3;
	private JTextArea jt, jo, ja, jk, jp, jte;// here are the readout textareas
	private JButton startb, stopb, str, clr, rtc, zi, zo, plot;//here are all the button
	private JSlider thetaslide, radiusslide;// here are all the sliders
	private boolean plotter = false;
	private double thetas, omegas, alphas;// here are the global variables
	private double r;// pendulum length as reported by the engine
	/**
	 * These are evaluated while omegas, r and thetas are still 0, so all three energies start at
	 * 0.
	 */
	private double kenergy = (omegas*r)*(omegas*r)/2.0;
	private double penergy = 9.8*r*(1.0-Math.cos(thetas));
	private double tenergy = kenergy+penergy;// and finally the energys

 public void init(){
 	// this is simply to change the fonts of the swings components to look nice
     UIManager.put("Button.font",new Font("SansSerif",Font.PLAIN,10));
     UIManager.put("Label.font",new Font("SansSerif",Font.PLAIN,10));
     UIManager.put("TabbedPane.font",new Font("SansSerif",Font.PLAIN,10));
	 UIManager.put("TextArea.font",new Font("SansSerif",Font.PLAIN,10));
 
// Here we create our components
	card = new JPanel();
	full = new JPanel();
	four = new JPanel();
	tabbedPane = new JPanel();

    sta = new Started();
    sto = new Stopped();
    stream = new Stream();
    clear = new Clear();
    rt = new Rotate();
    zmI = new ZoomIn();
    zmO = new ZoomOut();
    thetax = new Theta();
    radiusz = new Radius();

	eng = new Engine();
	cv3d = new CanvasFor3d();
	ph1 = new Phase1();
	ph2 = new Phase2();
	ph3 = new Phase3();

    startb = new JButton("Start");
    stopb = new JButton("Stop");
    str = new JButton("Stream VS Real");
    clr = new JButton("Clear Phase");
    rtc = new JButton("Rotate Camera");
    zi = new JButton("Zoom In");
    zo = new JButton("Zoom Out");
    plot = new JButton("View Plots");
    // Theta is in degrees from 0 to 360.
    thetaslide = new JSlider(0,360,45); // theta starts at 45 not zero
    // Radius is in thousandths, 200 to 1001, which the observers divide by 1000.
    radiusslide = new JSlider(200,1001,1000); // radius starts at 1000

// This tells who is watchin' _who_! (communication between objects)

    	sta.addObserver(eng);
    	sta.addObserver(cv3d);
    	sto.addObserver(eng);
    	stream.addObserver(ph1);
    	stream.addObserver(ph3);
    	clear.addObserver(ph2);
    	rt.addObserver(cv3d);
    	zmI.addObserver(cv3d);
    	zmO.addObserver(cv3d);
    	thetax.addObserver(eng);
    	thetax.addObserver(cv3d);
    	radiusz.addObserver(eng);
    	radiusz.addObserver(cv3d);
    	eng.addObserver(this);
    	eng.addObserver(cv3d);

// here we add action listener buttons

        startb.addActionListener(this);
        stopb.addActionListener(this);
        str.addActionListener(this);
        clr.addActionListener(this);
        rtc.addActionListener(this);
        zi.addActionListener(this);
        zo.addActionListener(this);
        plot.addActionListener(this);

// here we add change listeners to sliders

		thetaslide.addChangeListener(this);
		radiusslide.addChangeListener(this);

// we create new containers for our controls
		JPanel controlPanel = new JPanel();
			JPanel buttonPanel = new JPanel();
			JPanel readoutPanel = new JPanel();
			JPanel sliderPanel = new JPanel();

			controlPanel.setLayout(new BorderLayout(5,5));
			buttonPanel.setLayout(new GridLayout(4,2));
			readoutPanel.setLayout(new GridLayout(6,1));
			sliderPanel.setLayout(new BoxLayout(sliderPanel, BoxLayout.Y_AXIS));

			controlPanel.add("West",buttonPanel);// Controls Tab
			controlPanel.add("East",readoutPanel);
			controlPanel.add("South",sliderPanel);

				buttonPanel.add(startb);
				buttonPanel.add(stopb);
				buttonPanel.add(str);
				buttonPanel.add(clr);
				buttonPanel.add(zi);
				buttonPanel.add(zo);
				buttonPanel.add(rtc);
				buttonPanel.add(plot);

				JPanel thetapan = new JPanel();
				thetapan.setLayout(new FlowLayout(FlowLayout.RIGHT));
				thetapan.add(new JLabel("Theta"));
					// Each readout starts with the text of its field, and update() relies on that
					// to know how long the old text is.
					jt = new JTextArea(Double.toString(thetas),1,15);// these need to read global vars
					jt.setEditable(false);// typing would change the lengths that update() relies on
					thetapan.add(jt);
			readoutPanel.add(thetapan);
			JPanel omegapan = new JPanel();
				omegapan.setLayout(new FlowLayout(FlowLayout.RIGHT));
				omegapan.add(new JLabel("Omega"));
					jo = new JTextArea(Double.toString(omegas),1,15);
					jo.setEditable(false);
					omegapan.add(jo);
			readoutPanel.add(omegapan);
			JPanel alphapan = new JPanel();
				alphapan.setLayout(new FlowLayout(FlowLayout.RIGHT));
				alphapan.add(new JLabel("Alpha"));
					ja = new JTextArea(Double.toString(alphas),1,15);
					ja.setEditable(false);
					alphapan.add(ja);
			readoutPanel.add(alphapan);
			JPanel kpan = new JPanel();
				kpan.setLayout(new FlowLayout(FlowLayout.RIGHT));
				kpan.add(new JLabel("K Energy"));
					jk = new JTextArea(Double.toString(kenergy),1,15);
					jk.setEditable(false);
					kpan.add(jk);
			readoutPanel.add(kpan);
			JPanel ppan = new JPanel();
				ppan.setLayout(new FlowLayout(FlowLayout.RIGHT));
				ppan.add(new JLabel("P Energy"));
					jp = new JTextArea(Double.toString(penergy),1,15);
					jp.setEditable(false);
					ppan.add(jp);
			readoutPanel.add(ppan);
			JPanel tpan = new JPanel();
				tpan.setLayout(new FlowLayout(FlowLayout.RIGHT));
				tpan.add(new JLabel("T Energy"));
					jte = new JTextArea(Double.toString(tenergy),1,15);
					jte.setEditable(false);
					tpan.add(jte);
			readoutPanel.add(tpan);

			sliderPanel.add(new JLabel("Adjust Theta",JLabel.CENTER));
					thetaslide.setMajorTickSpacing(90);
					thetaslide.setMinorTickSpacing(15);
					thetaslide.setPaintTicks(true);
					thetaslide.setPaintLabels(true);
				sliderPanel.add(thetaslide);
			sliderPanel.add(new JLabel("Adjust Radius",JLabel.CENTER));
					radiusslide.setMajorTickSpacing(200);
					radiusslide.setMinorTickSpacing(50);
					radiusslide.setPaintTicks(true);
					radiusslide.setPaintLabels(true);
				sliderPanel.add(radiusslide);

    tabbedPane.setLayout(new GridLayout(1, 1));
    JTabbedPane tabs = new JTabbedPane();
    tabs.addTab("Controls", controlPanel);
    tabs.setSelectedIndex(0); // the Controls tab
    tabs.addTab("Help", makeTextPanel("HEEEEEEEEEEEEEEEEELLLLLLLLlPPPPPPPPPPPPPP"));
    tabbedPane.add(tabs);
 
 full.setLayout(new GridLayout(1,1));
 full.add(cv3d.c);
 card.setBackground(Color.black);
 card.setLayout(new CardLayout());
     // actionPerformed switches views with first() and last(), so full must remain the first card
     // and four the last.
     card.add(full, "full");// the order here is crutial to getting the order of the card layout correct
     card.add(four, "four");// don't reorder!
     
     setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
     // The card and control heights, 400 and 300, add up to the 700 of the frame that main opens.
     tabbedPane.setPreferredSize(new Dimension(600, 300));
     tabbedPane.setMinimumSize(new Dimension(600, 300));
     card.setPreferredSize(new Dimension(600,400));
     add(card);
     add(tabbedPane);
	System.out.println("Copyright 2000 Jordan Sample Pendulum Applet");
}// end Pend8's init method

protected Component makeTextPanel(String text) {
    // A panel without double buffering.
    JPanel panel = new JPanel(false);
    JLabel filler = new JLabel(text);
    filler.setHorizontalAlignment(JLabel.CENTER);
    panel.setLayout(new GridLayout(1, 1));
    panel.add(filler);
    return panel;
}// end method makeTextPanel

public void stateChanged(ChangeEvent e) {// this is for adjusting theta and radius
   if(e.getSource() == thetaslide) {
    	thetax.set(thetaslide.getValue()); }
   if(e.getSource() == radiusslide) {
    	radiusz.set(radiusslide.getValue()); }
}// end stateChanged method

public void actionPerformed(ActionEvent e) {
    if(e.getSource() == startb) {
     sta.set(true);}
    if(e.getSource() == stopb) {
     sto.set(true); }
    if(e.getSource() == clr)  {
     clear.set(true);}
    if(e.getSource() == str) {
     stream.set(true);}
    if(e.getSource() == rtc)   {
     rt.set(true); }
    if(e.getSource() == zi)  {
   	 zmI.set(true); }
    if(e.getSource() == zo)  {
   	 zmO.set(true); }
    if(e.getSource() == plot)  {
   	 // Each press toggles between the single 3D view and the 2x2 view with the three phase plots.
   	 if(plotter){
   	 	eng.deleteObserver(ph1);
   	 	eng.deleteObserver(ph2);
   	 	eng.deleteObserver(ph3);
   	 	// The canvas is a single component with one parent, so it moves between the two cards.
   	 	four.remove(cv3d.c);
   	 	full.add(cv3d.c);
   	 	((CardLayout)card.getLayout()).first(card);
   	 	plotter = false; }// we reset this here
   	 else{   	 
   	 	full.remove(cv3d.c);
   	 	four.setBackground(Color.black);
   	 	four.setLayout(new GridLayout(2, 2));
   	 	four.add(cv3d.c);
   	 	four.add(ph1);
   	 	four.add(ph2);
   	 	four.add(ph3);
    	((CardLayout)card.getLayout()).last(card);
   	 	// The phase plots get engine data only while they are visible, and paint on the engine
   	 	// thread, so they are watched only once they are in the panel.
   	 	eng.addObserver(ph1);
   	 	eng.addObserver(ph2);
   	 	eng.addObserver(ph3);
   	 	plotter = true;  }
    }// end plot	
 }// end actionPerformed method

public void update(Observable o,Object arg){
	if(o instanceof Engine){// just set the text everytime the engine refreshes it's position
	// The old strings are taken before the fields change; every text area must be written only
	// here, or the old lengths will no longer match its contents.
	String ttt = Double.toString(thetas);// we need to keep track of how long these strings were
	String ooo = Double.toString(omegas);// so we can write the new string over the old
	String aaa = Double.toString(alphas);// without leaving any evidence
	String kkk = Double.toString(kenergy);
	String ppp = Double.toString(penergy);
	String ttt2 = Double.toString(tenergy);
	double state[] = (double[])arg;
	thetas = state[0];
	omegas = state[1];
	alphas = state[2];
	r = state[3];
	// With an angular velocity of 2 and a length of 1, this gives 2.0; at an angle of π/2 the
	// potential term is 9.8 times the length.
	kenergy = (omegas*r)*(omegas*r)/2.0;
	penergy = 9.8*r*(1.0-Math.cos(thetas));// now update
	tenergy = kenergy+penergy;

	jt.replaceRange(Double.toString(thetas),0,ttt.length());// then replaceRange with new strings
	jo.replaceRange(Double.toString(omegas),0,ooo.length());
	ja.replaceRange(Double.toString(alphas),0,aaa.length());
	jk.replaceRange(Double.toString(kenergy),0,kkk.length());
	jp.replaceRange(Double.toString(penergy),0,ppp.length());
	jte.replaceRange(Double.toString(tenergy),0,ttt2.length());


	}// end "if"

}// end update method

	public static void main(String[] args){
        // Runs the applet in a 600x700 frame outside a browser.
        new MainFrame(new Pend8(), 600, 700); }
        
}// end Pend8 class
