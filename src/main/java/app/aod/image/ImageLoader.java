/*
 * Hands out image requests tied to a FragmentActivity and delivers their results through a
 * handler. load reuses or adds a tagged ImageFragment, builds a request bound to that fragment and
 * the shared handler, and records the request in the fragment's list. The request then decodes in
 * the background and sends itself to the handler as a message.
 */
package app.aod.image;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.oplus.aod.util.LogUtil;

/**
 * 使用fragment实现的图片加载器
 * <ol>
 * <li>通过添加一个fragment到FragmentActivity实现加载中断</li>
 * <li>图片加载放在线程池中进行</li>
 * <li>通过handler发送回主线程</li>
 * </ol>
 */

public abstract class ImageLoader {

    /**
     * One handler shared by every request; each decoded request arrives here as msg.obj.
     */
    private static LoadHandler  handler = new LoadHandler();

    /**
     * 获得加载请求
     */
    public static ImageRequest load(FragmentActivity fa) {

        FragmentManager fm = fa.getSupportFragmentManager();

        //创建或者从FragmentManager中获取一个fragment来管理图片加载
        ImageFragment fragment = (ImageFragment) fm.findFragmentByTag("FRAGMENT_TAG");
        if (fragment == null) {
            fragment = new ImageFragment();
            fm.beginTransaction().add(fragment, "FRAGMENT_TAG").commitAllowingStateLoss();
        }

        //创建图片加载请求构造者
        ImageRequest builder = new ImageRequest(fa, fragment, handler);
        // Tracking the request lets the fragment cancel it when its view is destroyed.
        fragment.getRequests().add(builder);

        return builder;
    }

    /**
     * 加载消息处理：图片加载完毕后发送消息到此处回到主线程回调上层接口
     *
     */
    static class LoadHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {

            if (msg.obj == null) {
                LogUtil.normal("AodApk--","AodImageLoader","handleMessage()  msg.obj == null");
                return;
            }
            ImageRequest builder = (ImageRequest) msg.obj;

            ImageRequest.ResultListener listener = builder.getListener();

            // A request marked finished has its result dropped, but its entry in the fragment's
            // list is still removed below.
            if (listener != null && !builder.isFinished()) {
                LogUtil.normal("AodApk--","AodImageLoader","handleMessage()  loadListener.onLoad");
                listener.onLoad(builder.getBitmap());
            }
            if (builder.getOwner() != null) {
                builder.getOwner().getRequests().remove(builder);
            }
        }
    }

}
