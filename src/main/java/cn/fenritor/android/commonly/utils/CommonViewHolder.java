package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/** A list row's views, found once and kept with the row. */
public class CommonViewHolder {
    public View convertView;
    private final SparseArray<View> views = new SparseArray<View>();

    private CommonViewHolder(View convertView) {
        this.convertView = convertView;
        // The tag lets getCVH find this holder again when the list reuses the row.
        convertView.setTag(this);
    }

    /** The holder of a reused row, or of a newly inflated one. */
    public static CommonViewHolder getCVH(View convertView, Context context, int layout) {
        if (convertView != null && convertView.getTag() instanceof CommonViewHolder) {
            return (CommonViewHolder) convertView.getTag();
        }
        // Inflated without a parent, so the layout_ attributes on the row's root in the XML are
        // not applied.
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layout, null));
    }

    public View getView(int id) {
        // Each id is looked up once per row. An id not found stores null, so it is looked up again
        // next time.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public <T extends View> T getView(int id, Class<T> type) {
        // Throws ClassCastException if the view is not of the given type. Null passes through.
        return type.cast(getView(id));
    }
}
