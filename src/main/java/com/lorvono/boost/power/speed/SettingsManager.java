/*
 * Holds the settings sections in a lazily created singleton. The private constructor builds one
 * section, titled with string a2k, holding a language row and an option row backed by
 * ChargingProtectionHelper. SettingsAdapter turns the sections into rows, and the a2k title gives
 * that section its fetch header. LanguageItem shows the current language's own name and opens
 * LanguageSettingsActivity. OptionItem shows an on or off value and opens a two-choice dialog
 * whose listeners save the choice and refresh the adapter on dismiss.
 */
package com.lorvono.boost.power.speed;

import android.support.v7.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SettingsManager {
    /**
     * Set once by getInstance and never replaced.
     */
    private static SettingsManager instance;
    /**
     * Public and appended to by addSection; an adapter copies the visible rows only when it is
     * constructed.
     */
    public List<SettingsSection> sections = new ArrayList();

    /**
     * Row showing the current language's name; it shares layout im and PromoCardHolder with
     * OptionItem, so the two swap recycled holders.
     */
    final class LanguageItem implements RecyclerItem {
        private LanguageItem() {
        }

        @Override
        public final RecyclerView.ViewHolder createViewHolder(Context context) {
            return new PromoCardHolder(PromoCardHolder.createView(context));
        }

        @Override
        public final boolean isVisible() {
            return true;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.im;
        }

        @Override
        public final void bindViewHolder(final Context context, SettingsAdapter adapter, RecyclerView.ViewHolder holder) {
            if (holder instanceof PromoCardHolder) {
                PromoCardHolder cardHolder = (PromoCardHolder) holder;
                cardHolder.titleView.setText(context.getResources().getString(R.string.a57));
                TextView valueView = cardHolder.valueView;
                String languageName;
                // Each code maps to the language's own name; both id and in give Indonesian
                // because Java's Locale has long used the legacy code in, and any unlisted code
                // falls back to English.
                switch (LocaleHelper.getLanguage()) {
                    case "de":
                        languageName = "Deutsch";
                        break;
                    case "nl":
                        languageName = "Nederlands";
                        break;
                    case "en":
                        languageName = "English";
                        break;
                    case "es":
                        languageName = "Español";
                        break;
                    case "fr":
                        languageName = "Français";
                        break;
                    case "id":
                    case "in":
                        languageName = "Indonesia";
                        break;
                    case "it":
                        languageName = "Italiano";
                        break;
                    case "pt":
                        languageName = "Português";
                        break;
                    case "th":
                        languageName = "ไทย";
                        break;
                    case "tr":
                        languageName = "Türkçe";
                        break;
                    case "ru":
                        languageName = "русский";
                        break;
                    case "ko":
                        languageName = "한국어";
                        break;
                    case "zh":
                        // Only country CN gets the simplified label; any other country gets the
                        // traditional one.
                        languageName = TextUtils.equals("CN", LocaleHelper.getCountry()) ? "中文" : "繁體中文";
                        break;
                    case "ja":
                        languageName = "日本語";
                        break;
                    case "ar":
                        languageName = "العربية";
                        break;
                    case "vi":
                        languageName = "Tiếng Việt";
                        break;
                    case "hi":
                        languageName = "हिंदी";
                        break;
                    default:
                        languageName = "English";
                        break;
                }
                valueView.setText(languageName);
                // Set again on each bind, replacing whatever listener a recycled holder brought
                // from another im row; it also turns clickable back on after a version row cleared
                // it.
                cardHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent intent = new Intent(context, LanguageSettingsActivity.class);
                        // A new task is needed when the context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public final void release() {
        }
    }

    /**
     * Row for the setting read and written through ChargingProtectionHelper; dialog keeps the last
     * dialog opened so release can close it.
     */
    final class OptionItem implements RecyclerItem<RecyclerView.ViewHolder> {
        /**
         * Each click builds a new dialog and overwrites this reference.
         */
        AlertDialog dialog;

        private OptionItem() {
        }

        @Override
        public final boolean isVisible() {
            return true;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.im;
        }

        @Override
        public final RecyclerView.ViewHolder createViewHolder(Context context) {
            return new PromoCardHolder(PromoCardHolder.createView(context));
        }

        @Override
        public final void bindViewHolder(final Context context, final SettingsAdapter adapter, RecyclerView.ViewHolder holder) {
            if (holder instanceof PromoCardHolder) {
                PromoCardHolder promoCardHolder = (PromoCardHolder) holder;
                promoCardHolder.titleView.setText(context.getResources().getString(R.string.a54));
                // Re-read on every bind, which is how notifyDataSetChanged from
                // OptionDismissListener shows the value just saved.
                promoCardHolder.valueView.setText(ChargingProtectionHelper.isEnabled(context) ? context.getString(R.string.a4z) : context.getString(R.string.a53));
                promoCardHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        OptionItem optionItem = OptionItem.this;
                        AlertDialogs.Builder builder = new AlertDialogs.Builder(context);
                        builder.setTitle(context.getString(R.string.a52));
                        View dialogView = LayoutInflater.from(context).inflate(R.layout.lh, null);
                        RadioButton firstOption = (RadioButton) dialogView.findViewById(R.id.aae);
                        RadioButton secondOption = (RadioButton) dialogView.findViewById(R.id.aaf);
                        View firstOptionRow = dialogView.findViewById(R.id.a1b);
                        View secondOptionRow = dialogView.findViewById(R.id.a1d);
                        // Preselects the first button for enabled and the second for disabled;
                        // OptionConfirmListener saves firstOption.isChecked(), so it keeps the
                        // same mapping. If either button is missing, neither is preset.
                        if (!(firstOption == null || secondOption == null)) {
                            if (ChargingProtectionHelper.isEnabled(context)) {
                                firstOption.setChecked(true);
                                secondOption.setChecked(false);
                            } else {
                                secondOption.setChecked(true);
                                firstOption.setChecked(false);
                            }
                        }
                        builder.setView(dialogView);
                        String label = context.getString(R.string.uu);
                        SpannableString spannableString = new SpannableString(label);
                        // The typeface spans the whole button label.
                        spannableString.setSpan(new TypefaceSpan("sans-serif-medium"), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The positive button (uu) saves the choice through OptionConfirmListener;
                        // the negative one (ex) only closes the dialog.
                        builder.setPositiveButton(spannableString, new OptionConfirmListener(optionItem, firstOption, context));
                        label = context.getString(R.string.ex);
                        SpannableString spannableString2 = new SpannableString(label);
                        spannableString2.setSpan(new TypefaceSpan("sans-serif-medium"), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setNegativeButton(spannableString2, new OptionCancelListener(optionItem));
                        optionItem.dialog = builder.create();
                        // Show and dismiss listeners are set after create but before show, so
                        // onShow already runs for the first display.
                        optionItem.dialog.setOnShowListener(new OptionShowListener(optionItem, firstOption, secondOption, firstOptionRow, secondOptionRow, context));
                        optionItem.dialog.setOnDismissListener(new OptionDismissListener(optionItem, adapter));
                        // Any exception from show is caught and dropped, so the click then leaves
                        // no dialog on screen.
                        try {
                            optionItem.dialog.show();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }

        /**
         * Closes the last dialog only if it is still on screen, then drops the reference; calling
         * it again does nothing.
         */
        @Override
        public final void release() {
            if (this.dialog != null) {
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                this.dialog = null;
            }
        }
    }

    /**
     * Private so the sections are built only through getInstance; the one-argument SettingsSection
     * constructor sets hasTitle, though the a2k title sends SettingsAdapter down its header-item
     * branch anyway.
     */
    private SettingsManager() {
        SettingsSection settingsSection = new SettingsSection(R.string.a2k);
        RecyclerItem languageItem = new LanguageItem();
        settingsSection.addItem(languageItem);
        languageItem = new OptionItem();
        settingsSection.addItem(languageItem);
        addSection(settingsSection);
    }

    /**
     * Checks instance before and after taking the class lock, so calls after creation skip locking
     * and two first callers cannot both construct.
     */
    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    /**
     * There is no duplicate check, so a section added twice shows twice in adapters built
     * afterwards.
     */
    public final void addSection(SettingsSection section) {
        this.sections.add(section);
    }
}
