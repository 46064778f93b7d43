/*
 * Pairs one root Element with an ordered list of ChildElement objects. The four index setters only
 * forward to the root, and writeTo sends the root and then each child, in the order added, to a
 * Serializer.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public class CompositeNode3 {
	public Element root;
	public ArrayList<ChildElement> children;

	public CompositeNode3(Element element) {
		this.root = element;
		this.children = new ArrayList<ChildElement>();
	}

	public void addChild(ChildElement child) {
		this.children.add(child);
	}
	public void setFirstIndex(int index) {
		this.root.setFirstIndex(index);
	}
	public void setSecondIndex(int index) {
		this.root.setSecondIndex(index);
	}
	public void setThirdIndex(int index)
	{
		this.root.setThirdIndex(index);	
	}
	public void setFourthIndex(int index) {
		this.root.setFourthIndex(index);
	}
	public void writeTo(Serializer serializer) 
		throws IOException {
			// The root is written first. An IOException from any write ends the loop, and the
			// remaining children are not written.
			serializer.write(this.root);
			for(ChildElement child : this.children) {
				serializer.write(child);
			}
		}
}
