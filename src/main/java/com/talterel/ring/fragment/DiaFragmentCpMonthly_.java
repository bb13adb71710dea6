/*
 * Subclass of DiaFragmentCpMonthly that fills the parent's fields from the fragment's argument
 * Bundle and offers a builder that writes those same keys. A caller chains builder(), the setters
 * and build(), which attaches the collected arguments to a new instance. In onCreate the arguments
 * are copied into the fields before the parent's onCreate runs, with this fragment's view-change
 * notifier installed for the duration. onCreateView caches the root view, findViewById searches
 * only that view, onViewCreated tells registered listeners the views exist, and onDestroyView
 * drops the cached view again.
 */
package com.talterel.ring.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiaFragmentCpMonthly_
    extends DiaFragmentCpMonthly
    implements HasViews
{

    /**
     * Key names for the arguments; they match the literal keys used by the builder setters and by
     * injectFragmentArguments_.
     */
    public final static String MUSIC_ID_ARG = "musicId";
    public final static String MUSIC_NAME_ARG = "musicName";
    public final static String CP_ZONE_ARG = "cpZone";
    public final static String FILE_URI_ARG = "fileUri";
    public final static String CP_NUM_ARG = "cpNum";
    public final static String SIGNER_ARG = "signer";
    public final static String ISFREE_ARG = "isfree";
    /**
     * Holds the root view returned by the parent's onCreateView; it is null before the view is
     * created and after onDestroyView, and findViewById depends on that.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this fragment's notifier and returns the one that was active,
        // which is restored after super.onCreate so other components keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate so the parent's onCreate already sees
        // musicId, isfree and the other fields filled in.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null instead of failing when no content view exists yet or it has already been
        // destroyed.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the parent's onViewCreated has finished, passing this fragment as the
        // HasViews source for view lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments every field keeps its initial value. A key is read only when present,
        // so absent keys leave their field unchanged, while a string key stored as null sets the
        // field to null.
        if (args_!= null) {
            if (args_.containsKey("musicId")) {
                musicId = args_.getString("musicId");
            }
            if (args_.containsKey("musicName")) {
                musicName = args_.getString("musicName");
            }
            if (args_.containsKey("cpZone")) {
                cpZone = args_.getBoolean("cpZone");
            }
            if (args_.containsKey("fileUri")) {
                fileUri = args_.getString("fileUri");
            }
            if (args_.containsKey("cpNum")) {
                cpNum = args_.getString("cpNum");
            }
            if (args_.containsKey("signer")) {
                signer = args_.getString("signer");
            }
            if (args_.containsKey("isfree")) {
                isfree = args_.getBoolean("isfree");
            }
        }
    }

    /**
     * Each setter writes one key into the inherited args Bundle and returns the builder for
     * chaining. For example, builder().musicId("42").isfree(true).build() yields a fragment whose
     * musicId becomes "42" and isfree becomes true after onCreate, with the other fields left as
     * initialised.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DiaFragmentCpMonthly>
    {


        @Override
        public DiaFragmentCpMonthly build() {
            DiaFragmentCpMonthly_ fragment_ = new DiaFragmentCpMonthly_();
            // These are the arguments that injectFragmentArguments_ later reads back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ musicId(String musicId) {
            args.putString("musicId", musicId);
            return this;
        }

        public FragmentBuilder_ musicName(String musicName) {
            args.putString("musicName", musicName);
            return this;
        }

        public FragmentBuilder_ cpZone(boolean cpZone) {
            args.putBoolean("cpZone", cpZone);
            return this;
        }

        public FragmentBuilder_ fileUri(String fileUri) {
            args.putString("fileUri", fileUri);
            return this;
        }

        public FragmentBuilder_ cpNum(String cpNum) {
            args.putString("cpNum", cpNum);
            return this;
        }

        public FragmentBuilder_ signer(String signer) {
            args.putString("signer", signer);
            return this;
        }

        public FragmentBuilder_ isfree(boolean isfree) {
            args.putBoolean("isfree", isfree);
            return this;
        }

    }

}
