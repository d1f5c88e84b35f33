import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.Primitive;
import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.universe.SimpleUniverse;

import java.applet.Applet;
import java.awt.GraphicsConfiguration;
import java.util.Observable;
import java.util.Observer;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsContext3D;
import javax.media.j3d.Light;
import javax.media.j3d.Material;
import javax.media.j3d.PointLight;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;

/**
 * A class to hold the scene graph and canvas of the java3d module
 */

class CanvasFor3d extends Applet implements Observer{
		/**
		 * Holds the canvas and the pendulum scene, and moves the scene when Engine, Radius, Theta,
		 * Rotate, ZoomIn or ZoomOut notify it.
		 */
		GraphicsConfiguration config = SimpleUniverse.getPreferredConfiguration();
		Canvas3D c = new Canvas3D(config);
		GraphicsContext3D gc = c.getGraphicsContext3D();
		TransformGroup camera, rotation,pendulum, cylscale, sphere;

		Transform3D cam=new Transform3D();
		Transform3D zAxis=new Transform3D();
		Transform3D scale=new Transform3D();
		Transform3D radscale=new Transform3D();
		Transform3D tran=new Transform3D();
		/**
		 * These starting values match the slider defaults: 45 degrees is π/4 and 1000 on the
		 * radius slider is 1.0.
		 */
		float newtheta = (float)(0.25 * Math.PI);
		float newradius = 1.0f;
		/**
		 * Camera yaw used by the next Rotate press; the first press turns the view to π/8.
		 */
		float rot=0.125f*(float)Math.PI;
		float sca = 1.0f;

// Create a simple scene and attach it to the virtual universe
	public BranchGroup createSceneGraph() {

		Color3f black = new Color3f(0f,0f,0f);
		Color3f white = new Color3f(1f,1f,1f);
		Color3f grey = new Color3f(0.85f,0.85f,0.85f);
		Color3f green = new Color3f(0f,1f,0f);
		Color3f darkGreen = new Color3f(0f,0.3f,0f);
		Color3f ambientLightColor = new Color3f(0.2f, 0.2f, 0.2f);

		// Create the root of the branch graph
		BranchGroup objRoot = new BranchGroup();
// rotation TransformGroup
		rotation = new TransformGroup();
		// Every group that update() changes needs write permission, because the graph is live and
		// compiled when setTransform is called.
		rotation.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
// camera view TransformGroup
        cam.setTranslation(new Vector3d(0.0,0.6,0.0));
		camera = new TransformGroup(cam);
		camera.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		// add camera TransformGroup to object root
		objRoot.addChild(camera);

// Create a bounds for the lights
		BoundingSphere bounds =
		  new BoundingSphere(new Point3d(0.0,0.0,0.0), 100.0);

        // Grey ambient and diffuse, no emission and a white specular highlight at the given
        // shininess.
        Material material = new Material(grey, black, grey, white, 100.0f);
        material.setLightingEnable(true);

        Appearance appearance = new Appearance();
		appearance.setMaterial(material);

// Set up the ambient light and the two point lights
		Point3f light1Position = new Point3f(1.5f, 1.5f, 1.5f);
		Point3f light2Position = new Point3f(-1.0f, 1.0f, 1.5f);
		// Constant attenuation only, so the light does not fade with distance.
		Point3f attenuation = new Point3f(1, 0, 0);

		Light ambientLight = new AmbientLight(ambientLightColor);
		Light light1 = new PointLight(green, light1Position, attenuation);
		Light light2 = new PointLight(darkGreen, light2Position, attenuation);
		ambientLight.setInfluencingBounds(bounds);
		light1.setInfluencingBounds(bounds);
		light2.setInfluencingBounds(bounds);
		objRoot.addChild(ambientLight);
		objRoot.addChild(light1);
		objRoot.addChild(light2);

// cylinder and transform3ds
		Cylinder cylinduh = new Cylinder(0.025f,1.0f,Primitive.GENERATE_NORMALS,appearance);
		// The lit material needs normals.
		Sphere ball =  new Sphere(0.15f,Primitive.GENERATE_NORMALS,50,appearance);
// sphere TransformGroup
		sphere = new TransformGroup();
		// 0.58 is half the unit cylinder length plus a 0.08 gap, the same as update() gives for
		// radius 1.0.
		tran.setTranslation(new Vector3d(0.0,-0.58,0.0));
		sphere.setTransform(tran);
		sphere.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		sphere.addChild(ball);
// scale TransformGroup for the cylinder
		scale.setScale(1.0);
		// The unit-height cylinder is centred on its origin, so shifting it down 0.5 puts its top
		// end at the pivot.
		scale.setTranslation(new Vector3d(0.0,-0.5,0.0));
// cylinscale TransformGroup for the cylinder
		cylscale = new TransformGroup();
		cylscale.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		cylscale.addChild(cylinduh);
// pendulum TransformGroup
		pendulum = new TransformGroup();
		// pendulum sits inside rotation, so the rod and ball swing about the pivot at the rotation
		// origin.
		pendulum.setTransform(scale);
        pendulum.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        pendulum.addChild(sphere);
        pendulum.addChild(cylscale);
//add to rotation TransformGroup
		rotation.addChild(pendulum);
//Add to view TransformGroup
		camera.addChild(rotation);

// Have Java 3D perform optimizations on this scene graph.
		objRoot.compile();
		return objRoot;
	}

public CanvasFor3d() {
// Build the scene and create the SimpleUniverse on the canvas
	BranchGroup scene = createSceneGraph();
	SimpleUniverse u = new SimpleUniverse(c);
// This will move the ViewPlatform back a bit so the
// objects in the scene can be viewed.
	u.getViewingPlatform().setNominalViewingTransform();
	u.addBranchGraph(scene);
}// end CanvasFor3d constructor

public void update(Observable o,Object arg){
  	if(o instanceof Engine){
  		double state[] = (double[])arg;
  		// The engine array holds the angle in radians at index 0.
  		newtheta=(float)state[0];
  		zAxis.rotZ(newtheta);
  		rotation.setTransform(zAxis); }
  	if(o instanceof Radius){
  		// Slider values are thousandths, so 1000 gives 1.0 and 200 gives 0.2.
  		newradius=Float.parseFloat((String)arg)/1000.0f;
  		// Keeps the rod top at the pivot: for radius 0.6 the shift is -0.5+0.2 = -0.3, and the rod
  		// then spans from -0.6 to 0.
  		scale.setTranslation(new Vector3d(0.0,-0.5+(1-newradius)/2,0.0));
		pendulum.setTransform(scale);
		radscale.setScale(new Vector3d(1,newradius,1));
		cylscale.setTransform(radscale);
		// Puts the ball 0.08 below the rod end; for radius 0.6 it sits at -0.38.
		tran.setTranslation(new Vector3d(0.0,-newradius/2-0.08,0.0));
		sphere.setTransform(tran); }
  	if(o instanceof Theta){
  		// Degrees to radians, so 45 gives about 0.785.
  		newtheta=(float)(Double.parseDouble((String)arg)*(Math.PI/180));
  		zAxis.rotZ(newtheta);
  		rotation.setTransform(zAxis); }
  	if(o instanceof Rotate){
  		// rotY replaces the whole matrix, so scale and translation have to be set again after it.
  		cam.rotY(rot);
  		cam.setScale(sca);
  		// At scale 1.0 the lift is 0.6, the starting height; at 1.1 it is 0.7.
  		cam.setTranslation(new Vector3d(0.0,0.6-(1-sca),0.0));
  		camera.setTransform(cam);
  		// Each press turns the view a further π/8, so 16 presses make a full turn.
  		rot+=Math.PI*0.125; }
  	if(o instanceof ZoomIn) {
  		sca+=0.1;
  		cam.setScale(sca);
  		cam.setTranslation(new Vector3d(0.0,0.6-(1-sca),0.0));
  		camera.setTransform(cam); }
  	if(o instanceof ZoomOut) {
  		// The scale stops at 0.1: at 0 the scene vanishes, and below 0 it turns over.
  		if(sca > 0.15) sca-=0.1;
  		cam.setScale(sca);
  		cam.setTranslation(new Vector3d(0.0,0.6-(1-sca),0.0));
  		camera.setTransform(cam); }
  }// end update method

}// end CanvasFor3d class
