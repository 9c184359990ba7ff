/*
 * Binds a list of HomeTabBean tiles to a grid. getCount and getItem read the list directly, and
 * the list is held by reference, not copied. getView inflates home_tab_item only when no recycled
 * view is offered, then fills it from the bean at that position.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.starmoneyapp.R;
import com.starmoneyapp.model.HomeTabBean;

import java.util.List;

/** Grid adapter for the home service tiles: icon above name, one home_tab_item per bean. */
public class HomeTabAdapter extends BaseAdapter {

    public final Activity activity;
    public final List<HomeTabBean> items;

    /** The callers pass "" as the last argument; it is not used. */
    public HomeTabAdapter(Activity activity, List<HomeTabBean> items, String unused) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HomeTabBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a tile only while the list order
        // holds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; both its icon and its label are rewritten below, so no
        // earlier tile's content survives.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.home_tab_item, parent, false);
        HomeTabBean bean = items.get(position);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(bean.getIcon());
        ((TextView) view.findViewById(R.id.tab_name)).setText(bean.getName());
        return view;
    }
}
