package cn.m15.demo.wpalbum.activity;

import android.app.Activity;

/** Stand-in for the wallpaper album library, which can't be had here: a plain screen with its title. */
public class MainActivity extends Activity {
}
