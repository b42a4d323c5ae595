package app.ads;

import android.content.Context;
import android.os.Bundle;

import c.m0_2;
import c.o0_2;

import com.google.android.gms.ads.h_2;

import java.util.List;

import w2.o_2;

/**
 * Holds the inputs for one ad load. The list and bundle are kept as passed, so later changes by
 * the caller show through the getters.
 */
public class AdLoadParams
{
	private final Context context;
	private final List items;
	private final Bundle extras;
	@o0_2
	private final h_2 adListener;

	public AdLoadParams(@m0_2 Context context, @m0_2 List<o_2> items, @m0_2 Bundle extras,
		@o0_2 h_2 adListener)
	{
		this.context = context;
		this.items = items;
		this.extras = extras;
		this.adListener = adListener;
	}

	@m0_2
	public Context getContext() {return context;}

	@m0_2
	public List<o_2> getItems() {return items;}

	@m0_2
	public Bundle getExtras() {return extras;}

	@o0_2
	public h_2 getAdListener() {return adListener;}

	@Deprecated
	@o0_2
	public o_2 getFirstItem()
	{
		// Returns null for a null or empty list. Otherwise it returns the first element, cast from
		// the raw list.
		if (items != null && items.size() > 0) return (o_2) items.get(0);
		return null;
	}
}
