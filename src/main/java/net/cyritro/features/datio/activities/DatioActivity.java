package net.cyritro.features.datio.activities;

import net.cyritro.features.base.CoreActivity;

/**
 * Screen whose title comes from the bus.
 */
public class DatioActivity extends CoreActivity {

  public void onEvent(String title) {
    setTitle(title);
  }
}
