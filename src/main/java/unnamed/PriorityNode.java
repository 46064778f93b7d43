/*
 * Node ordered by a double key, where equal keys put primary nodes before secondary ones. Primary
 * nodes carry a value and payload; secondary nodes hold only a key and a link through next. index
 * is stored for whatever container sets it.
 */
package unnamed;

public class PriorityNode implements Comparable{
	public static final int TYPE_PRIMARY = 1;
	public static final int TYPE_SECONDARY = 2;
	public PriorityNode next;
	public Object value;
	public Object payload;
	public int index;
	public double key;
	public int type;

	public PriorityNode(Object value, double key, Object payload) {
		type = TYPE_PRIMARY;
		next = null;
		this.value = value;
		this.key = key;
		this.payload = payload;
	}

	public PriorityNode(double key, PriorityNode next){
		type = TYPE_SECONDARY;
		this.key = key;
		this.next = next;
	}
	
	public int getIndex() {
		return index;
	}
	
	public PriorityNode getNext(){
		return next;
	}
	
	public Object getPayload(){
		return payload;
	}
	
	/**
	 * Casts its argument, so anything but a PriorityNode throws ClassCastException.
	 */
	public int compareTo(Object o) {
		if(key < ((PriorityNode)o).key) return -1;
		if(key > ((PriorityNode)o).key) return 1;
		if(type < ((PriorityNode)o).type) return -1;
		if(type > ((PriorityNode)o).type) return 1;
		return 0;
	}
	
	public boolean isSecondary(){
		return type == TYPE_SECONDARY;
	}
	
	public boolean isPrimary(){
		return type == TYPE_PRIMARY;
	}
	
	public boolean sameValueAs(PriorityNode o){
		// Compares by reference, and a null value never matches.
		return value!=null && value==o.value;
	}

	public void setIndex(int i) {
		index = i;
	}
}
