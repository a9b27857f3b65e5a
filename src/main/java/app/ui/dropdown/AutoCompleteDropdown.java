/*
 * A text field with an autocomplete dropdown that keeps its own modal ListPopupWindow anchored to
 * itself and shares the field's adapter with it. Item clicks in that popup go to
 * DropdownItemClickListener, and replaceWithSelection writes a chosen item back as text without
 * refiltering. When the width is allowed to grow, measuring sizes the field to fit the widest of
 * up to 15 adapter items plus popup padding and the enclosing TextInputLayout's end icon. Hint
 * lookup and attach-time handling also defer to the nearest TextInputLayout ancestor.
 */
package app.ui.dropdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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

public class AutoCompleteDropdown extends
		AppCompatAutoCompleteTextView
{
	/**
	 * getSystemService may return null, which is why showDropDown checks it before use.
	 */
	public final AccessibilityManager accessibilityManager;
	/**
	 * Kept apart from the dropdown the base class manages; it is only shown in showDropDown's
	 * touch-exploration case.
	 */
	public final ListPopupWindow listPopup;
	/**
	 * Reused by onMeasure to read the popup background's padding without allocating on each pass.
	 */
	public final Rect tempRect;

	public AutoCompleteDropdown(Context context, AttributeSet attributeSet)
	{
		// The context is wrapped in the Material theme overlay before super runs, so getContext
		// below returns the themed context used for attributes and the popup.
		super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.autoCompleteTextViewStyle, 0), attributeSet, R.attr.autoCompleteTextViewStyle);
		tempRect = new Rect();
		Context themedContext = getContext();
		TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, com.google.android.material.R.styleable.MaterialAutoCompleteTextView, R.attr.autoCompleteTextViewStyle, R.style.Widget_AppCompat_AutoCompleteTextView);
		// An input type of none removes the key listener, so the text can only be picked, not
		// typed.
		if (typedArray.hasValue(com.google.android.material.R.styleable.MaterialAutoCompleteTextView_android_inputType) && typedArray.getInt(com.google.android.material.R.styleable.MaterialAutoCompleteTextView_android_inputType, InputType.TYPE_NULL) == InputType.TYPE_NULL)
		{
			setKeyListener(null);
		}
		accessibilityManager = (AccessibilityManager)themedContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
		listPopup = new ListPopupWindow(themedContext, null, R.attr.listPopupWindowStyle, 0);
		listPopup.setModal(true);
		listPopup.setAnchorView(this);
		// The popup needs no input method, so the soft keyboard does not cover it.
		listPopup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
		// Takes whatever adapter the base constructor left; setAdapter keeps the popup in step
		// afterwards.
		listPopup.setAdapter(getAdapter());
		listPopup.setOnItemClickListener(new DropdownItemClickListener(this));
		// Recycled only after every attribute it holds has been read.
		typedArray.recycle();
	}

	public static void replaceWithSelection(AutoCompleteDropdown dropdown, Object selectedItem)
	{
		// Passing false for filtering means the new text does not start a filter pass or reopen
		// the dropdown.
		dropdown.setText(dropdown.convertSelectionToString(selectedItem), false);
	}

	public final TextInputLayout findTextInputLayout()
	{
		ViewParent parent;
		// Walks up the parents until it meets a TextInputLayout or runs out; the method returns
		// null when the field sits in no such layout.
		for (parent = getParent(); parent != null && !(parent instanceof TextInputLayout); parent = parent.getParent()) { }
		if (parent instanceof TextInputLayout)
			return (TextInputLayout)parent;
		else
			return null;
	}

	@Override
	public CharSequence getHint()
	{
		// When the enclosing layout draws the hint, its hint is reported in place of the field's
		// own.
		TextInputLayout textInputLayout = findTextInputLayout();
		if (textInputLayout != null && textInputLayout.isHintEnabled())
			return textInputLayout.getHint();
		else
			return super.getHint();
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		TextInputLayout textInputLayout = findTextInputLayout();
		// Only when the field has no hint of its own, the layout shows one, and the manufacturer
		// string is meizu, an empty hint is set.
		if (textInputLayout != null && textInputLayout.isHintEnabled() && super.getHint() == null && android.os.Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu"))
			setHint("");
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// AT_MOST: widen to the widest item, but never past the parent's limit.
		if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST)
		{
			// The width the base measure chose; the final width never drops below it unless the
			// parent's limit is smaller.
			int defaultWidth = getMeasuredWidth();
			int itemsWidth = 0;
			ListAdapter adapter = getAdapter();
			TextInputLayout textInputLayout = findTextInputLayout();
			if (adapter != null && textInputLayout != null)
			{
				// Unspecified mode lets each item report its natural width.
				int itemWidthSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.UNSPECIFIED);
				int itemHeightSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);
				int selection;
				int first;
				int end;
				int index;
				int viewType = 0;
				int width = 0;
				View itemView;
				// With the popup closed the selection is -1, so measuring starts from item 0.
				if (!listPopup.isShowing())
					selection = -1;
				else
					selection = listPopup.getSelectedItemPosition();
				// Measure at most 15 items around the current selection
				first = Math.max(0, selection);
				// With 40 items and selection 30: first is 30, end is min(40, 45) = 40 and index
				// is max(0, 25) = 25, so items 25 to 39 are measured; with 5 items and no
				// selection, all five are.
				end = Math.min(adapter.getCount(), 15 + first);
				index = Math.max(0, end - 15);
				itemView = null;
				for (; index < end; index++)
				{
					int itemViewType = adapter.getItemViewType(index);
					// A convert view is only reused within one view type; a change drops it so the
					// adapter builds a matching view.
					if (itemViewType != viewType)
					{
						viewType = itemViewType;
						itemView = null;
					}
					itemView = adapter.getView(index, itemView, textInputLayout);
					// Items without params measure at their own size.
					if (itemView.getLayoutParams() == null)
						itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					itemView.measure(itemWidthSpec, itemHeightSpec);
					width = Math.max(width, itemView.getMeasuredWidth());
				}

				Drawable drawable = listPopup.getBackground();
				if (drawable != null)
				{
					drawable.getPadding(tempRect);
					// The popup draws its items inside the background padding, so for example left
					// 8 and right 8 add 16 to the width.
					width += tempRect.left + tempRect.right;
				}
				// Adds the end icon's measured width so the widest item still fits beside the
				// icon.
				itemsWidth = width + textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).getMeasuredWidth();
			}
			// For example, a default of 200, items needing 350 and a limit of 300 give
			// min(max(200, 350), 300) = 300.
			int measuredWidth = Math.min(Math.max(defaultWidth, itemsWidth), View.MeasureSpec.getSize(widthMeasureSpec));
			setMeasuredDimension(measuredWidth, getMeasuredHeight());
		}
	}

	@Override
	public <T extends ListAdapter & Filterable> void setAdapter(T adapter)
	{
		super.setAdapter(adapter);
		// Reads the adapter back through getAdapter after super stores it, so the popup and the
		// field always list the same items.
		listPopup.setAdapter(getAdapter());
	}

	@Override
	public void showDropDown()
	{
		// The custom popup is used only for a field that cannot be typed into and only while touch
		// exploration is on; every other case uses the base dropdown.
		if (getInputType() == InputType.TYPE_NULL)
		{
			if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled())
			{
				listPopup.show();
				return;
			}
		}
		super.showDropDown();
	}
}
