package com.cylavel.inventory.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import java.io.FileOutputStream;
import java.time.Duration;
import com.cylavel.inventory.R;
import com.cylavel.inventory.TestSupport;
import com.cylavel.inventory.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class HomePeekTmp {
    @Test
    public void peek() throws Exception {
        TestSupport.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getChildCount() > 0);
        View v = home.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) { v.draw(new Canvas(b)); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
        View c = list.getChildAt(0);
        System.out.println("PEEK child anim=" + c.getAnimation() + " cache=" + list.isDrawingCacheEnabled() + " la=" + list.getLayoutAnimation() + " w=" + v.getWidth());
        Bitmap cb = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
        c.draw(new Canvas(cb));
        try (FileOutputStream o = new FileOutputStream("/tmp/child.png")) { cb.compress(Bitmap.CompressFormat.PNG, 100, o); }
        Bitmap lb = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(lb));
        try (FileOutputStream o = new FileOutputStream("/tmp/list.png")) { lb.compress(Bitmap.CompressFormat.PNG, 100, o); }
        View page = (View) list.getParent().getParent();
        Bitmap pb = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        ((View) page.getParent()).draw(new Canvas(pb));
        try (FileOutputStream o = new FileOutputStream("/tmp/pager.png")) { pb.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
