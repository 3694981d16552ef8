package com.qualelio.util.ds;

/**
 * Circular buffer in which head == tail means empty; an insert that makes them meet grows the
 * array at once, so the buffer is never left full.
 */
public class Queue
{
  protected Object[] elements;
  protected int head;    
  protected int tail;
  protected int slotCount;
  protected int growth;
  
  protected void grow() {
    // Unrolls the ring into a larger array. Example: 4 slots, head 2, growth 2 gives elements
    // 2,3,0,1 at new indexes 0..3.
    Object[] newElements = new Object[slotCount + growth];
    
    System.arraycopy(elements, head, newElements, 0, slotCount - head);
    System.arraycopy(elements, 0, newElements, slotCount - head, head);
    
    elements = newElements;
    head = 0;
    // The buffer was full when grow is called, so the old slotCount is exactly the element count.
    tail = slotCount;
    slotCount += growth;
  }

  /**
   * inspect the current capacity of this queue.
   * @return the current number of slots in this queue
   *
   */
  public synchronized int capacity() {
    return slotCount;
  }

  /**
   * inspect the current size of the queue; this will be a number less than
   * or equal to the queue's capacity; if the queue is currently full and
   * a new object is inserted into the queue, the queue will grow.
   * @return the number of elements in the queue
   *
   */
  public synchronized int size() {    
    if (head < tail) {
      return tail - head;
    } else if (head > tail) {
      // Wrapped case. Example: 8 slots, head 6, tail 2 gives 2 + 2 = 4 elements.
      return (slotCount - head) + tail;
    } else {
      return 0;
    }
  }

  /**
   * remove all the elements on the queue. If there are no elements,
   * then this method waits until there is at least one element; it then
   * removes all the elements on the queue.
   * @return an array of remove items
   *
   */
  public synchronized Object[] removeAll() {    
    // Blocks until an insert calls notify; interrupts are swallowed, so only an element ends the
    // wait.
    while (head == tail) {
      try {
	wait();
      } catch (InterruptedException e) {
	;
      }
    }
    
    Object[] contents = null;
    if (head < tail) {
      contents = new Object[tail - head];
      System.arraycopy(elements, head, contents, 0, tail - head);
    } else {
      // Wrapped contents are copied in two pieces: head to the array end, then 0 to tail.
      contents = new Object[slotCount - head + tail];
      System.arraycopy(elements, head, contents, 0, slotCount - head);
      System.arraycopy(elements, 0, contents, slotCount - head, tail);
    }
    
    // help the gc
    elements = new Object[slotCount];
    // Resetting to 0 is valid here because the array was just replaced with an empty one.
    head = 0;
    tail = 0;
    
    return contents;
  }

  /**
   * clear the queue.
   *
   */
  public synchronized void clear() {
    // help the gc
    elements = new Object[slotCount];
    head = 0;
    tail = 0;
  }

  /**
   * peek to see what the next object in the queue is, without removing the object
   * @return the next available object in the queue
   *
   */
  public synchronized Object peek() {
    while (head == tail) {
      try {
	wait();
      } catch (InterruptedException e) {
	;
      }
    }
    
    // Waiting first means head never points at an empty slot when this returns.
    return elements[head];
  }

  /**
   * remove the next object from the queue. If no objects are currently available,
   * this method will wait until there is at least one object, then return that object,
   * after removing the object
   * @return the next object from the queue
   *
   */
  public synchronized Object remove() {
    while (head == tail) {
      try {
	wait();
      } catch (InterruptedException e) {
	;
      }
    }
    
    Object elem = elements[head];
    
    // help the gc
    elements[head] = null;
    
    head++;
    // Wraps head back to 0 after the last slot.
    head %= slotCount;
    return elem;
  }

  /**
   * insert the specified object into the front of the queue. If the queue was full,
   * it will grow.
   * @param elem the object to insert into the front of the queue
   */
  public synchronized void insertFront(Object elem) {
    head--;
    // Adding slotCount before the modulo keeps the result non-negative when head is 0; Java %
    // keeps the sign of the dividend.
    head += slotCount;
    head %= slotCount;
    
    elements[head] = elem;
    
    // Meeting tail here means the buffer just filled, so it must grow before it would read as
    // empty.
    if (head == tail) {
      grow();
    }
    
    // Wakes a single waiter; each insert adds one element.
    notify();
  }

  /**
   * insert the specified object into the queue. If the queue was full,
   * it will grow.
   * @param elem the object to insert at the end of the queue
   * @return the inserted object
   *
   */
  public synchronized Object insert(Object elem) {
    elements[tail] = elem;
    tail++;
    // A full buffer makes tail catch up with head, which is handled by the grow call below.
    tail %= slotCount;
    
    if (head == tail) {
      grow();
    }
    
    notify();
    
    return elem;
  }

  /**
   * constructor
   * @param size number of initial element slots
   * @param growth the number of additional element slots to allocate if this
   *      queue grows
   *
   */
  public Queue(int size, int growth) {
    // size must be at least 1, or the modulo in insert divides by zero; growth must be positive
    // for grow to add room.
    elements = new Object[size];
    head = 0;
    tail = 0;
    slotCount = size;
    this.growth = growth;
  }
}
