package app.ui.dropdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.mimevo.offlinequranread.holyquran360.sharepost.R;

import java.util.Locale;

/**
 * Autocomplete field that applies the Material theme overlay, can be made non-editable, and keeps
 * its own modal popup for accessibility and for measuring item widths.
 */
public class AutoCompleteDropdown extends
		AppCompatAutoCompleteTextView
{
	public final AccessibilityManager accessibilityManager;
	public final ListPopupWindow listPopup;
	public final Rect tempRect;

	public AutoCompleteDropdown(Context context, AttributeSet attributeset)
	{
		// The context is wrapped before super runs, so every styled attribute resolves against the
		// overlay.
		super(MaterialThemeOverlay.wrap(context, attributeset, R.attr.autoCompleteTextViewStyle, 0), attributeset, R.attr.autoCompleteTextViewStyle);
		tempRect = new Rect();
		Context context1 = getContext();
		TypedArray typedarray = ThemeEnforcement.obtainStyledAttributes(context1, attributeset, com.google.android.material.R.styleable.MaterialAutoCompleteTextView, R.attr.autoCompleteTextViewStyle, R.style.Widget_AppCompat_AutoCompleteTextView);
		// Index 0 is the styleable's first attribute. A value of 0 removes the key listener, so
		// the text can only be picked, not typed.
		if (typedarray.hasValue(0) && typedarray.getInt(0, 0) == 0)
		{
			setKeyListener(null);
		}
		accessibilityManager = (AccessibilityManager)context1.getSystemService("accessibility");
		listPopup = new ListPopupWindow(context1, null, R.attr.listPopupWindowStyle, 0);
		listPopup.setModal(true);
		listPopup.setAnchorView(this);
		// Mode 2 means the popup needs no input method, so the soft keyboard does not cover it.
		listPopup.setInputMethodMode(2);
		listPopup.setAdapter(getAdapter());
		listPopup.setOnItemClickListener(new DropdownItemClickListener(this));
		typedarray.recycle();
	}

	public static void replaceWithSelection(AutoCompleteDropdown autocompletedropdown, Object obj)
	{
		autocompletedropdown.setText(autocompletedropdown.convertSelectionToString(obj), false);
	}

	/**
	 * Walks up the parents and returns null when no ancestor is a TextInputLayout.
	 */
	public final TextInputLayout findTextInputLayout()
	{
		ViewParent viewparent;
		for (viewparent = getParent(); viewparent != null && !(viewparent instanceof TextInputLayout); viewparent = viewparent.getParent()) { }
		if (viewparent instanceof TextInputLayout)
			return (TextInputLayout)viewparent;
		else
			return null;
	}

	/**
	 * When the layout draws the hint, report its text so both agree.
	 */
	@Override
	public CharSequence getHint()
	{
		TextInputLayout textinputlayout = findTextInputLayout();
		if (textinputlayout != null && textinputlayout.isHintEnabled())
			return textinputlayout.getHint();
		else
			return super.getHint();
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		TextInputLayout textinputlayout = findTextInputLayout();
		// Applies only on devices whose manufacturer matches. It sets an empty hint when the
		// layout owns the hint and the view has none.
		if (textinputlayout != null && textinputlayout.isHintEnabled() && super.getHint() == null && android.os.Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu"))
			setHint("");
	}

	@Override
	public void onMeasure(int i, int j)
	{
		super.onMeasure(i, j);
		// 0x80000000 is AT_MOST: widen to the widest item, but never past the parent's limit.
		if (android.view.View.MeasureSpec.getMode(i) == 0x80000000)
		{
			int k = getMeasuredWidth();
			int i1 = 0;
			ListAdapter listadapter = getAdapter();
			TextInputLayout textinputlayout = findTextInputLayout();
			if (listadapter != null && textinputlayout != null)
			{
				// Unspecified mode (0) lets each item report its natural width.
				int l = android.view.View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 0);
				int i2 = android.view.View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), 0);
				ListPopupWindow popupWindow = listPopup;
				int j1;
				int k1;
				int l1;
				int j2;
				int width = 0;
				android.view.View view;
				if (!popupWindow.isShowing())
					j1 = -1;
				else
					j1 = popupWindow.getSelectedItemPosition();
				// Measure at most 15 items around the current selection
				k1 = Math.max(0, j1);
				// Window example: with 40 items and selection 20, items 20 to 34 are measured.
				// With no selection (-1), items 0 to 14. With only 8 items, items 0 to 7.
				l1 = Math.min(listadapter.getCount(), 15 + k1);
				j2 = Math.max(0, l1 - 15);
				view = null;
				for (; j2 < l1; j2++)
				{
					int k2 = listadapter.getItemViewType(j2);
					// A recycled view is reused only for items of the same view type.
					if (k2 != i1)
					{
						i1 = k2;
						view = null;
					}
					view = listadapter.getView(j2, view, textinputlayout);
					// -2 is WRAP_CONTENT, so items without params measure at their own size.
					if (view.getLayoutParams() == null)
						view.setLayoutParams(new android.view.ViewGroup.LayoutParams(-2, -2));
					view.measure(l, i2);
					width = Math.max(width, view.getMeasuredWidth());
				}

				Drawable drawable = listPopup.getBackground();
				if (drawable != null)
				{
					drawable.getPadding(tempRect);
					width += tempRect.left + tempRect.right;
				}
				// Width is the widest item plus the popup background's padding plus the end icon's
				// width.
				i1 = width + textinputlayout.findViewById(com.google.android.material.R.id.text_input_end_icon).getMeasuredWidth();
			}
			// Result is at least the default measured width and at most the spec's size.
			j = Math.min(Math.max(k, i1), android.view.View.MeasureSpec.getSize(i));
			setMeasuredDimension(j, getMeasuredHeight());
		}
	}

	@Override
	public <T extends ListAdapter & Filterable> void setAdapter(T listadapter)
	{
		super.setAdapter(listadapter);
		// Keeps the private popup on the same adapter as the view.
		listPopup.setAdapter(getAdapter());
	}

	@Override
	public void showDropDown()
	{
		// When the field is not editable and touch exploration is on, the modal popup is shown
		// instead of the default dropdown.
		if (getInputType() == 0)
		{
			AccessibilityManager accessibilitymanager = accessibilityManager;
			if (accessibilitymanager != null && accessibilitymanager.isTouchExplorationEnabled())
			{
				listPopup.show();
				return;
			}
		}
		super.showDropDown();
	}
}
