/*
 * Stand-in for the item source of the Android-PickerView wheel library (com.contrarywind
 * wheelview), which Maven Central does not serve: a wheel asks it for its items by position.
 */
package wheel;

public interface WheelAdapter<T> {
    T getItem(int index);

    int getItemsCount();
}
