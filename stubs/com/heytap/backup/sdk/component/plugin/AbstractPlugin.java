package com.heytap.backup.sdk.component.plugin;

import android.content.Context;
import android.os.Bundle;

import com.heytap.backup.sdk.common.host.BREngineConfig;
import com.heytap.backup.sdk.component.BRPluginHandler;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in for the backup SDK's plug-in base: the host creates a plug-in with its context and config, then calls the
 * steps in turn; files under the backup are opened through {@link #getFileDescriptor}.
 */
public abstract class AbstractPlugin {
    private Context context;
    private BREngineConfig config;

    public void onCreate(Context context, BRPluginHandler handler, BREngineConfig config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public BREngineConfig getBREngineConfig() {
        return config;
    }

    /** Opens the file for reading and writing, creating it and its folders when missing. */
    public FileDescriptor getFileDescriptor(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return new RandomAccessFile(file, "rw").getFD();
    }

    public abstract Bundle onPrepare(Bundle bundle);

    public abstract Bundle onPreview(Bundle bundle);

    public abstract Bundle onDestroy(Bundle bundle);

    public abstract void onPause(Bundle bundle);

    public abstract void onContinue(Bundle bundle);

    public abstract void onCancel(Bundle bundle);
}
