/*
 * List adapter that shows AdapterItem rows copied from an ItemProvider, builds each row's view
 * holder by reflection, and replays queued animations when rows are bound. For a fresh view it
 * inflates the item's layout and creates the item's holder class. It then sets each holder field
 * to the view whose id is held in a static int field of the same name on holderSourceClass, and
 * stores the holder as the root view's tag. Every bind then calls the item's getView to attach
 * listeners and data. It also keeps the adapter-wide checkable mode in step with its items and
 * collects the checked ones.
 */
package com.baidu.dsocial.basicapi.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SimpleBaseAdapter extends BaseAdapter {

    private ArrayList<AdapterItem> items = new ArrayList<AdapterItem>();
    /**
     * Animators keyed first by adapter position, then by target view id; getView starts them when
     * that row is bound, and AnimationEndListener removes each one when it ends. Nothing in this
     * class adds entries.
     */
    SparseArray<SparseArray<Animator>> animators = new SparseArray<SparseArray<Animator>>();
    private Context context;
    private int viewTypeCount;
    private boolean checkable;
    private Class<?> holderSourceClass;

    public SimpleBaseAdapter(Context context, ItemProvider provider,
            Class<?> holderSourceClass) {
        if (context == null || provider == null) {
            throw new NullPointerException("");
        }
        // The application context is kept rather than the given one, and rows are inflated with
        // it.
        this.context = context.getApplicationContext();
        this.items.addAll(provider.getData());
        // The type count is read only here; setData does not read it again, so a new provider must
        // use the same view types.
        this.viewTypeCount = provider.getViewTypeCount();
        this.holderSourceClass = holderSourceClass;
    }

    public void setData(ItemProvider provider) {
        this.items.clear();
        this.items.addAll(provider.getData());
        // New items take the adapter's checkable mode.
        for (AdapterItem item : this.items) {
            item.setCheckable(this.checkable);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions fall back to type 0 instead of throwing.
        return position < 0 || position >= this.items.size() ? 0 : this.getItemAt(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        return this.viewTypeCount;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    public AdapterItem getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterItem item = this.getItemAt(position);
        View rootView = convertView;
        // Only fresh views get a holder; a recycled convertView keeps the holder from its first
        // inflation, which relies on rows of one view type sharing a layout and holder class.
        if (rootView == null) {
            rootView = View.inflate(context, item.getLayoutId(), null);
            Class<?> clz = item.getHolder();
            Object holder;
            try {
                holder = clz.newInstance();
                // Example: a holder field named title is set to
                // rootView.findViewById(holderSourceClass.title), read as a static int.
                for (Field f : clz.getDeclaredFields()) {
                    f.setAccessible(true);

                    Field field = null;
                    try {
                        field = this.holderSourceClass.getDeclaredField(f.getName());
                        field.setAccessible(true);
                        f.set(holder, rootView.findViewById(field.getInt(null)));
                    } catch (NoSuchFieldException e) {
                        // A holder field with no same-named id field is printed and left null.
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        // A non-int id field, or a holder field whose type can't take the found
                        // view, is rethrown with the item class and id field name to show where it
                        // failed.
                        StringBuilder builder = new StringBuilder();
                        builder.append(item.getClass().getSimpleName())
                                .append(" - ");
                        if (field != null) {
                            builder.append(field.getName());
                        }
                        builder.append(", ");
                        throw new IllegalArgumentException(builder.toString()
                                + (e == null ? null : e.toString()), e);
                    }
                }
                rootView.setTag(holder);
            } catch (InstantiationException e) {
                // If the holder can't be created, the root view is returned without a tag.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // The cast needs the parent to be an AbsListView such as ListView or GridView.
        item.getView(position, rootView, (AbsListView) parent);
        // run animators
        SparseArray<Animator> animList = this.animators.get(position);
        if (animList != null) {
            for (int i = 0; i < animList.size(); i++) {
                int key = animList.keyAt(i);
                Animator anim = animList.valueAt(i);

                // An animator whose target view id is not in this row is skipped and kept for a
                // later bind; one still running is left to finish.
                View target = rootView.findViewById(key);
                if (target == null || anim.isRunning()) {
                    continue;
                }
                anim.setTarget(target);
                anim.start();

                // 过程结束时，移除
                anim.addListener(new AnimationEndListener(this, animList, key));
            }
        }

        return rootView;
    }

    /**
     * Later rows move up by one; checked state stays with each item object.
     */
    public void removeItem(int position) {
        this.items.remove(position);
        this.notifyDataSetChanged();
    }

    /**
     * When the mode is already the requested one nothing changes and no refresh happens; pass
     * refresh as false to update the flags without redrawing.
     */
    public SimpleBaseAdapter setCheckable(boolean checkable, boolean refresh) {
        if (this.checkable != checkable) {
            this.checkable = checkable;
            for (AdapterItem item : this.items) {
                item.setCheckable(checkable);
            }
            if (refresh) {
                notifyDataSetChanged();
            }
        }
        return this;
    }

    /**
     * Items come back in list order. Turning checkable off does not clear mChecked, so an item
     * checked earlier still appears here.
     */
    public List<AdapterItem> getCheckedItems() {
        List<AdapterItem> list = new ArrayList<AdapterItem>();
        for (AdapterItem item : this.items) {
            if (item.isChecked()) {
                list.add(item);
            }
        }
        return list;
    }
}
