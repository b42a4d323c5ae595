/*
 * Holds the inputs for an ad load: a Context, a list of o_2 items, a Bundle of extras and an
 * optional h_2 listener. All four references are fixed in the constructor and handed back
 * unchanged by the getters.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.h_2;

import java.util.List;

import w2.o_2;

public class AdLoadParams
{
	private final Context context;
	private final List items;
	private final Bundle extras;
	@Nullable
	private final h_2 adListener;

	public AdLoadParams(@NonNull Context context, @NonNull List<o_2> items, @NonNull Bundle extras,
		@Nullable h_2 adListener)
	{
		this.context = context;
		this.items = items;
		this.extras = extras;
		this.adListener = adListener;
	}

	@NonNull
	public Context getContext() {return context;}

	@NonNull
	public List<o_2> getItems() {return items;}

	@NonNull
	public Bundle getExtras() {return extras;}

	@Nullable
	public h_2 getAdListener() {return adListener;}

	/**
	 * Returns element 0 of the item list, or null when the list is empty; the field is a raw List,
	 * so the element has to be cast.
	 */
	@Deprecated
	@Nullable
	public o_2 getFirstItem()
	{
		if (items != null && items.size() > 0) return (o_2) items.get(0);
		return null;
	}
}
