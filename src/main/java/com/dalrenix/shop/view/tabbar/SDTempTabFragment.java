/*
 * A tab fragment that inflates the zone layout and prints one line to standard output at each
 * lifecycle callback, tagged with its runtime class name, so the order of fragment lifecycle
 * events can be followed in the console.
 */
package com.dalrenix.shop.view.tabbar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrenix.shop.R;

public class SDTempTabFragment extends Fragment {
    /**
     * Uses getClass() rather than a constant, so a subclass prints its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println(TAG + "-->onCreate");
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        System.out.println(TAG + "-->onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_tabbar_zone, container, false);
    }
 
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println(TAG + "-->onActivityCreated");
    }
 
    @Override
    public void onStart() {
        super.onStart();
        System.out.println(TAG + "-->onStart");
    }
 
    @Override
    public void onResume() {
        super.onResume();
        System.out.println(TAG + "-->onResume");
    }
 
    @Override
    public void onPause() {
        super.onPause();
        System.out.println(TAG + "-->onPause");
    }
 
    @Override
    public void onStop() {
        super.onStop();
        System.out.println(TAG + "-->onStop");
    }
 
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println(TAG + "-->onDestroyView");
    }
 
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println(TAG + "-->onDestroy");
    }
 
    @Override
    public void onDetach() {
        super.onDetach();
        System.out.println(TAG + "-->onDetach");
    }
}
