// Stand-in for the kankan wheel's kankan.wheel.widget.OnWheelChangedListener (the wheel library is
// not served by any registry): told when the wheel's current item changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
