/*
 * Adapts two lists kept by reference, the groups and a parallel list of child lists, to an
 * ExpandableListView. The counts tolerate null lists and missing child lists, but getGroup and
 * getChild index directly, so they only work for positions the counts allow. Each getGroupView or
 * getChildView call reuses the holder kept in convertView's tag or inflates a new row, then hands
 * it with its item to the subclass bind method. Ids are plain positions and are declared unstable.
 */
package adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * An ExpandableListView adapter over groups and their children, each row inflated from the layout
 * given for its kind; subclasses fill the rows in onBindGroupView and onBindChildView.
 */
public abstract class SelectableExpandableAdapter<G, C> extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Child lists line up with groups by index: children.get(i) holds the rows under
     * groups.get(i).
     */
    private final List<? extends List<C>> children;
    private final List<G> groups;
    private final int childLayoutId;
    private final int groupLayoutId;

    public SelectableExpandableAdapter(Context context, List<? extends List<C>> children, List<G> groups,
            int childLayoutId, int groupLayoutId) {
        this.context = context;
        this.children = children;
        this.groups = groups;
        this.childLayoutId = childLayoutId;
        this.groupLayoutId = groupLayoutId;
    }

    public abstract void onBindGroupView(ViewHolder viewHolder, int groupPosition, G item, boolean isExpanded);

    public abstract void onBindChildView(ViewHolder viewHolder, int position, C item);

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no entry, or a null entry, in children shows no rows; e.g. three groups and
        // two child lists give group 2 zero children.
        if (children == null || groupPosition >= children.size() || children.get(groupPosition) == null) {
            return 0;
        }
        return children.get(groupPosition).size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child's position is used, so children of different groups share ids; an id need
        // only be unique within its group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A convertView whose tag is not a ViewHolder is not reused, and a new row is inflated
        // instead.
        ViewHolder holder = ViewHolder.of(convertView, context, groupLayoutId, parent);
        onBindGroupView(holder, groupPosition, getGroup(groupPosition), isExpanded);
        return holder.itemView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(convertView, context, childLayoutId, parent);
        // Only the child's position within its group reaches the subclass; groupPosition is used
        // here just to pick the item.
        onBindChildView(holder, childPosition, getChild(groupPosition, childPosition));
        return holder.itemView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * A row and the views found in it, kept in the row's tag for reuse.
     */
    public static class ViewHolder {
        public final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        static ViewHolder of(View convertView, Context context, int layoutId, ViewGroup parent) {
            if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                return (ViewHolder) convertView.getTag();
            }
            ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
            // The tag carries the holder so that the next call given this row as convertView finds
            // it.
            holder.itemView.setTag(holder);
            return holder;
        }

        public View findViewById(int id) {
            // Lookups are cached per id; an id with no view is stored as null, which get also
            // returns for a miss, so that search repeats on every call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
