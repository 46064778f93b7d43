package unnamed;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A graph node located at a coordinate, holding a list of items.
 */
public class CoordinateNode extends GraphElement {

  /**
   * Computes the labels that the items of both nodes have in common.
   *
   * @return the common labels of the two nodes
   */
  public static Collection intersectItems(CoordinateNode n0, CoordinateNode n1) {
    // Labels present in the items of both nodes. Duplicates collapse in the set, and the result is
    // empty if either node has no items.
    List labels0 = GraphItem.extractLabels(n0.getItems().toList());
    Set set1 = new HashSet(labels0);
    List labels1 = GraphItem.extractLabels(n1.getItems().toList());
    set1.retainAll(labels1);

    return set1;
  }

  public Coordinate coordinate; // location of this node

  public GraphItemList items;

  /** Constructs a node at the given coordinate with an empty item list. */
  public CoordinateNode(Coordinate coord) {
    // Each node gets its own new list.
    this(coord, new GraphItemList());
  }

  /**
   * Constructs a node with the given location and items.
   */
  public CoordinateNode(Coordinate coord, GraphItemList items) {
    this.coordinate = coord;
    // The list is kept by reference, so later changes the caller makes to it show up here.
    this.items = items;
  }

  /** @return {@code true} once the coordinate of this node has been cleared. */
  @Override
  public boolean isRemoved() {
    return this.coordinate == null;
  }

  public void addItem(GraphItem e) {
    items.add(e);
  }

  /** @return the coordinate for the location corresponding to this node. */
  public Coordinate getCoordinate() {
    return this.coordinate;
  }

  /** @return the number of items at this node. */
  public int getItemCount() {
    return items.size();
  }

  public int indexOfItem(ItemLabel label) {
    return this.items.indexOf(label);
  }

  /** @return the items at this node. */
  public GraphItemList getItems() {
    return items;
  }

  public void clearCoordinate() {
    this.coordinate = null;
  }

  public void removeItem(GraphItem e) {
    this.items.remove(e);
  }
}
