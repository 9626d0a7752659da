/*
 * Builds the popup for a map marker by looking up the marker's item in the marker-id map that the
 * activity fills, then binding item and marker into a layout. getInfoWindow returns null, so the
 * map keeps its default window frame and getInfoContents supplies only the inside.
 */
package tw.valdetec.a_buy.item.map;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.TreeMap;

import tw.valdetec.a_buy.R;
import tw.valdetec.a_buy.databinding.MapInfoWindowBinding;
import tw.valdetec.a_buy.item.Item;

public class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private LayoutInflater inflater;
    private TreeMap<String, Item> itemMap;

    public MapInfoWindowAdapter(Context context, TreeMap<String, Item> itemMap) {
        inflater = LayoutInflater.from(context);
        this.itemMap = itemMap;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        MapInfoWindowBinding binding = DataBindingUtil.inflate(inflater, R.layout.map_info_window, null, false);

        // If the marker's id is not in the map, item is null and is bound as is.
        Item item = itemMap.get(marker.getId());
        binding.setItem(item);
        binding.setMarker(marker);
        binding.executePendingBindings();

        return binding.getRoot();
    }
}
