/*
 * Stores Serializable objects as Java-serialized files, named by key plus ".ser", in the app's
 * private files directory, reads them back, and decides whether a cached file is stale. Freshness
 * is judged from the file's last-modified time against a per-key lifetime in minutes, recorded by
 * saveObjectWithExpiry, with 12 hours as the fallback. The per-key lifetimes live only in a static
 * in-memory map, so after the process restarts every key uses the default again. clearCache
 * deletes every .ser file but leaves the lifetime map untouched.
 */
package com.dorvetra.migu.xbly.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class CacheUtils {
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms, which still fits in an int.
     */
    private static final int EXPIRE_MILLIS = 12 * 60 * 60 * 1000;//12小时
    private static final String SER_SUFFIX = ".ser";

    private static final String CACHE_PREF_NAME = "cache_sharedpreferences";
    /**
     * Key is the cache file name without its suffix; value is that file's lifetime in minutes,
     * read by isCacheExpired.
     */
    private static final HashMap<String,Integer> expireMinutes = new HashMap<>();
    //序列化对象到缓存
    public static boolean saveObject(Context context, String fileName, Serializable serobj)
    {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try
        {
            // MODE_PRIVATE replaces any existing file of the same name, so saving again overwrites
            // the old object and refreshes its modification time.
            fos = context.openFileOutput(fileName + SER_SUFFIX, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(serobj);
            oos.flush();
            LogUtil.verbose(new StringBuilder().append("response 文件 ").append(fileName).append(SER_SUFFIX).append(" 已缓存").toString());
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            // Each stream is closed in its own try, so a failure closing one, including a null one
            // left when opening failed, does not skip the other.
            try
            {
                oos.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                fos.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    //序列化对象到缓存，附带过期时间
    public static boolean saveObjectWithExpiry(Context context, String fileName, Serializable serobj,int expiryMinutes){
        // Recorded before the write, so the lifetime is kept even if the write then fails.
        expireMinutes.put(fileName, expiryMinutes);
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try
        {
            fos = context.openFileOutput(fileName + SER_SUFFIX, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(serobj);
            oos.flush();
            LogUtil.debug(new StringBuilder().append("response 文件 ").append(fileName).append(SER_SUFFIX).append(" 已缓存").toString());
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            try
            {
                oos.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                fos.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    //从缓存读取一个序列化对象
    public static Serializable readObject(Context context, String fileName)
    {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try
        {
            fis = context.openFileInput(fileName + SER_SUFFIX);
            ois = new ObjectInputStream(fis);
            // Callers cast the result themselves; a missing file or one that fails to deserialize
            // yields null instead of an exception.
            return (Serializable)ois.readObject();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            try
            {
                ois.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                fis.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    //判断缓存是否存在，是否已过期
    public static boolean isCacheExpired(Context context, String cachefileName)
    {
        long expire = EXPIRE_MILLIS;
        if(expireMinutes.get(cachefileName) != null){
            // Multiplying by 60L promotes to long, so large minute counts do not overflow int; for
            // example, 30 minutes gives 1,800,000 ms.
            expire = expireMinutes.get(cachefileName) * 60L * 1000L;
        }

        boolean b = true;
        try
        {
            File data = context.getFileStreamPath(cachefileName + SER_SUFFIX);
            // The condition reduces to: the file exists and its age is within the lifetime. A
            // missing file therefore counts as expired, while a file saved 20 minutes ago with a
            // 30-minute lifetime (1,200,000 <= 1,800,000) counts as fresh.
            if (((!data.exists()) || (System.currentTimeMillis() - data.lastModified() <= expire))
                    && (data.exists()))
            {
                b = false;
            }

        }
        catch (Exception e)
        {
            // Any error while checking reports the cache as not expired.
            return false;
        }

        return b;
    }

    //清除缓存文件
    public static void clearCache(Context context)
    {
        File cacheRoot = context.getFilesDir();
        LogUtil.verbose(new StringBuilder().append("缓存文件根路径：").append(cacheRoot.getAbsolutePath()).toString());
        // Only names ending in .ser are listed, so other files in the same directory are kept.
        for (String s : cacheRoot.list(new SerFileFilter()))
        {
            LogUtil.verbose(new StringBuilder().append("缓存文件名：").append(s).toString());
            File file = context.getFileStreamPath(s);
            LogUtil.verbose(new StringBuilder().append("new File(s)：").append(file.getAbsolutePath()).toString());
           if(file.delete()){
                LogUtil.verbose(new StringBuilder().append("已删除缓存文件：").append(s).toString());
            }else{
               LogUtil.verbose(new StringBuilder().append("缓存文件删除失败：").append(s).toString());
           }
        }
    }
}
