/*
 * Downloads a file from a URL into the update folder named by KandianMcuUtile, advancing a
 * ProgressBar as bytes arrive, and hands the File, or null, to an IDownloadUpdate callback. A
 * first connection only reads the content length to size the bar. The bytes themselves come
 * through a separate HttpClient GET. Another thread may call setStop(true) to end the copy early.
 */
package com.calrovio.shoujikandian.async;

import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.calrovio.shoujikandian.util.KandianMcuUtile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadUpdateTask extends AsyncTask<String, Integer, File>{
	private ProgressBar progressBar;
	private IDownloadUpdate back;
	/**
	 * Checked by the copy loop before each buffer is written and set from outside through setStop.
	 */
	private boolean isStop = false;
	public boolean isStop() {
		return isStop;
	}

	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}

	public DownloadUpdateTask(ProgressBar progressBar,IDownloadUpdate back) {
		this.progressBar = progressBar;
		this.back = back;
	}
	@Override
	protected File doInBackground(String... param) {
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(param[0]);
		File file = null;
		try {
			String[] split = param[0].split("/");
			// The segment after the last "/" becomes the local file name, so a URL ending in
			// "/app.apk" saves as app.apk in the update folder.
			String fileName = split[split.length - 1];
			URL url  =new URL(param[0]);
			HttpURLConnection openConnection = (HttpURLConnection) url.openConnection();
			openConnection.connect();
			progressBar.setMax(openConnection.getContentLength());
			HttpResponse execute = client.execute(httpGet);
			HttpEntity entity = execute.getEntity();
			InputStream inputStream = entity.getContent();
			String filePath = KandianMcuUtile.getInstance().getUpdateFilePath();
			file = new File(filePath+ "/" + fileName);
			// Both streams are closed when the copy ends, however it ends.
			try (inputStream; FileOutputStream fos = new FileOutputStream(file)) {
				byte[] buf = new byte[1024];
				int ch = -1;
				while ((ch = inputStream.read(buf)) != -1) {
					// Stopping leaves the loop and flushes what was written so far, and the file
					// is still returned.
					if(isStop){
						break;
					}else{
						fos.write(buf, 0, ch);
						// Publishes the byte count of this chunk, not a running total;
						// onProgressUpdate adds it to the bar.
						publishProgress(ch);
					}
				}
				fos.flush();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// A download cut off partway gives no file, not a partial one.
			file = null;
		}
		return file;
	}
	@Override
	protected void onProgressUpdate(Integer... progress) {
		// Adds each chunk to the current progress, so a 1024-byte chunk on a bar at 2048 moves it
		// to 3072.
		progressBar.setProgress(progressBar.getProgress() + progress[0]);
		super.onProgressUpdate(progress);
	}
	@Override
	protected void onPostExecute(File result) {
		back.setUpdateFile(result);
		super.onPostExecute(result);
	}
	public interface IDownloadUpdate{
		void setUpdateFile(File file);
	}
}
