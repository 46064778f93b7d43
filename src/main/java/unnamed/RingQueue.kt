/*
 * A growable FIFO queue backed by an array whose size stays a power of two, so indices wrap with a
 * bitmask. remove returns null when the queue is empty.
 */
package unnamed

open class RingQueue<T : Any>() {
  private var elements=arrayOfNulls<Any>(16)
  private var head=0
  private var tail=0
  fun isEmpty()=head==tail
  fun add(o:T){
    elements[tail]=o
    tail=(tail+1) and (elements.size-1)
    if(tail==head) this.grow()
  }
  fun remove():T?{
    if(head==tail) return null
    val element=elements[head]
    elements[head]=null
    head=(head+1)and(elements.size-1)
    return element as T
  }

  /**
   * Runs when the array is full and unwraps it into one twice the size; for example, with 16 slots
   * and head at 5, slots 5–15 are copied first, then slots 0–4.
   */
  private fun grow() {
    val oldElements=elements
    val newElements= arrayOfNulls<Any>(oldElements.size shl 1)
    oldElements.copyInto(newElements,0,head, oldElements.size)
    oldElements.copyInto(newElements,oldElements.size-head,0,head)
    this.elements=newElements
    head=0
    tail=oldElements.size
  }
  fun clear(){
    head=0
    tail=0
    elements=arrayOfNulls(elements.size)
  }
}
