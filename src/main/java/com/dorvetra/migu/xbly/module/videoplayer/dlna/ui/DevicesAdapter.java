/*
 * Shows DlnaDevice items as one-line text rows. A row is drawn selected, with the theme colour,
 * when it is the picked position or when it equals the device the provider reports as current.
 * Every other row gets white text.
 */
package com.dorvetra.migu.xbly.module.videoplayer.dlna.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.module.videoplayer.dlna.device.DlnaDevice;

/**
 * The cast devices by name; the picked row and the device being cast to are marked.
 */
public class DevicesAdapter extends ArrayAdapter<DlnaDevice> {

    private final DeviceProvider provider;
    /**
     * -1 means no row is picked.
     */
    private int selectedPosition = -1;

    public DevicesAdapter(Context context, DeviceProvider provider) {
        super(context, android.R.layout.simple_list_item_1);
        this.provider = provider;
    }

    /** -1 marks none. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // All visible rows are redrawn so the old mark goes away.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1 gives a TextView whose text is the item's toString. For
        // DlnaDeviceItem that is the renderer's friendly name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        DlnaDevice device = getItem(position);
        // Equality is by Cling Device for DlnaDeviceItem, so a newly built item for the current
        // renderer is still marked.
        boolean marked = position == selectedPosition || device.equals(provider.getCurrentDevice());
        view.setSelected(marked);
        // Every row's colour is set, including unmarked ones, so a recycled view does not keep a
        // previous row's theme colour.
        view.setTextColor(marked ? ContextCompat.getColor(getContext(), R.color.theme_color) : Color.WHITE);
        return view;
    }

    public interface DeviceProvider {
        DlnaDevice getCurrentDevice();
    }
}
