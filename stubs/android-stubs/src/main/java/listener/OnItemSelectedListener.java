/*
 * Stand-in for the selection callback of the Android-PickerView wheel library (com.contrarywind
 * wheelview), which Maven Central does not serve: told the position a wheel settles on.
 */
package listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
