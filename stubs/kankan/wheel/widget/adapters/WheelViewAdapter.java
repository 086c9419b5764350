// Stand-in for the kankan wheel's kankan.wheel.widget.adapters.WheelViewAdapter (the wheel library
// is not served by any registry): gives the wheel its items.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
