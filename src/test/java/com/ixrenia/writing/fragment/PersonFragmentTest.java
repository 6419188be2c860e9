package com.ixrenia.writing.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenia.writing.AppTestSupport;
import com.ixrenia.writing.R;
import com.ixrenia.writing.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    private static int shownRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void meTabShowsTheNameAvatarPlaceholderAndVipStateFromTheServer() {
        String userId = UUID.randomUUID().toString().substring(0, 8);
        AppTestSupport.registered(userId, "Lin");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppTestSupport.idle(100);
        main.findViewById(R.id.navigation_notice).performClick();

        TextView name = main.findViewById(R.id.tv_user_name);
        AppTestSupport.await(() -> "Lin".equals(name.getText().toString()));
        assertEquals(R.drawable.logo_tran, shownRes(main.findViewById(R.id.iv_user)));
        assertEquals(R.drawable.ic_vip_no, shownRes(main.findViewById(R.id.iv_is_vip)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_open_vip).getVisibility());

        AppTestSupport.server().setVip(userId, 2);
        controller.pause().resume();
        AppTestSupport.await(() -> shownRes(main.findViewById(R.id.iv_is_vip)) == R.drawable.ic_vip_yes);
        assertEquals(View.GONE, main.findViewById(R.id.tv_open_vip).getVisibility());
        assertEquals(main.getString(R.string.vip_privileges_desc),
                ((TextView) main.findViewById(R.id.tv_vip_tips)).getText().toString());
    }
}
