/*
 * Theme page. onCreate reads the "id" and "title" extras and calls showTheme, which adds a new
 * ThemeFragment for that id over the current one. The share button stays hidden until bindTheme
 * supplies the loaded ThemeInfo, the chosen item and the theme type. onShareItemSelected uses
 * these to copy the page link or build share content, then tracks the share with a code derived
 * from the type.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.dialog.ShareDialogListener;
import com.elvevik.fenvolin.dialog.ShareDialog;
import com.elvevik.fenvolin.dialog.ShareItem;
import com.elvevik.fenvolin.fragment.ThemeFragment;
import com.elvevik.fenvolin.stats.EventTracker;
import com.elvevik.fenvolin.model.ProductInfo;
import com.elvevik.fenvolin.model.ProductThemeItemInfo;
import com.elvevik.fenvolin.model.ThemeInfo;
import com.elvevik.fenvolin.model.ThemeItemInfo;
import com.elvevik.fenvolin.navigation.ShopNavigator;

public class ThemeActivity extends BaseActivity implements View.OnClickListener, ShareDialogListener {
  private TextView titleView;
  private View shareButton;
  private Fragment previousFragment;
  private Fragment currentFragment;
  private ThemeInfo themeInfo;
  private ThemeItemInfo themeItem;
  /**
   * Set by bindTheme. It picks the share content and the tracking code.
   */
  private int themeType;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903094);
    findViewById(2131558528).setOnClickListener(this);

    shareButton = findViewById(2131558633);
    shareButton.setOnClickListener(this);

    if (getIntent() != null) {
      String id = getIntent().getStringExtra("id");
      String title = getIntent().getStringExtra("title");
      titleView = (TextView) findViewById(2131558491);
      showTheme(id, title);
    } else {
      finish();
    }
  }

  public void showTheme(String id, String title) {
    // Only an exact empty title falls back to the string resource. A null title is passed to
    // setText unchanged.
    if (TextUtils.equals(title, "")) {
      title = getString(2131099760);
    }
    titleView.setText(title);
    Bundle args = new Bundle(1);
    args.putString("id", id);
    Fragment newFragment = new ThemeFragment();
    newFragment.setArguments(args);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // At most two theme fragments are kept. For example, the first call adds A, the second hides A
    // and adds B, and the third removes A, hides B and adds C.
    if (previousFragment != null) {
      transaction.remove(previousFragment);
    }
    if (currentFragment != null) {
      transaction.setCustomAnimations(2130968607, 2130968608);
      transaction.hide(currentFragment);
    }
    transaction.add(2131558562, newFragment, "fragment");
    transaction.commit();
    previousFragment = currentFragment;
    currentFragment = newFragment;
    // Cleared so that sharing stays unavailable until bindTheme supplies the new theme's data.
    themeInfo = null;
    shareButton.setVisibility(View.GONE);
  }

  public void bindTheme(ThemeInfo item, ThemeItemInfo themeItem, int type) {
    titleView.setText(item.title);
    themeInfo = item;
    this.themeItem = themeItem;
    themeType = type;
    shareButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == 2131558528) {
      finish();
    } else if (id == 2131558633) {
      showShareDialog();
    }
  }

  private void showShareDialog() {
    new ShareDialog(this, new ShareItem[]{ShareDialog.createItem(4), ShareDialog.createItem(5),
      ShareDialog.createItem(1), ShareDialog.createItem(3), ShareDialog.createItem(2),
      ShareDialog.createItem(7)}, this).show();
  }

  @Override
  public void onShareItemSelected(int actionId) {
    if (actionId == 7) {
      // Action 7 copies the theme's h5url. An empty URL returns early, before the share is
      // tracked.
      String url = themeInfo.h5url;
      if (TextUtils.isEmpty(url)) {
        return;
      }
      ClipboardManager manager =
        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      manager.setText(url);
      AppUtil.makeToast(this, "成功复制链接", Toast.LENGTH_SHORT).show();
    } else {
      String content = null;
      String imageUrl = null;
      // Special-sale themes share the product's title and image. Two-column and ten-yuan themes
      // pair the theme description with the product image. All other cases use the theme's own
      // description and image.
      if (themeType == ThemeInfo.THEME_TEMAI
        && themeItem instanceof ProductThemeItemInfo) {
        ProductInfo product = ((ProductThemeItemInfo) themeItem).product;
        content = product.title;
        imageUrl = product.imgUrl;
      } else if ((themeType == ThemeInfo.THEME_TWOCOLUMN || themeType == ThemeInfo.THEME_10YUAN)
        && themeItem instanceof ProductThemeItemInfo) {
        ProductInfo product = ((ProductThemeItemInfo) themeItem).product;
        content = themeInfo.description;
        imageUrl = product.imgUrl;
      } else {
        content = themeInfo.description;
        imageUrl = themeInfo.imageUrl;
      }
      // Action 5 puts the theme title and "-->" in front of the content.
      if (actionId == 5) {
        content = themeInfo.title + "-->" + content;
      }
      ShopNavigator.share(this, themeInfo.title, content, imageUrl, themeInfo.h5url,
        actionId);
    }
    // Maps theme types to tracking codes, where several types share a code. A type not listed
    // leaves just "themeMode_".
    String item = "themeMode_";
    switch (themeType) {
      case ThemeInfo.THEME_DATU:
      case ThemeInfo.THEME_10JIAN:
        item += "3";
        break;
      case ThemeInfo.THEME_TEMAI:
        item += "7";
        break;
      case ThemeInfo.THEME_10YUAN:
      case ThemeInfo.THEME_TWOCOLUMN:
        item += "1";
        break;
      case ThemeInfo.THEME_HAODIAN:
        item += "4";
        break;
      case ThemeInfo.THEME_DAPEI:
        item += "2";
        break;
      case ThemeInfo.THEME_DUOTU:
        item += "5";
        break;
    }
    EventTracker.trackShare(this, actionId, item, themeInfo.id);
  }
}
