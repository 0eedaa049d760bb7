/*
 * Shows one picture given by the "path" extra, uploads it and runs one of six server-side image
 * operations chosen by the "type" extra, then shows the result. initData reads both extras and
 * calls upload, which stores the returned url in imageUrl and passes control to the request method
 * matching type. Each request method, on code 200, stores its result in imageOriginURL, sets isOn
 * to true and calls qiehuan, which repaints the two toggle buttons and loads either the result or
 * the uploaded image. The toggle buttons only flip isOn and call qiehuan again, and tapping the
 * image once a result exists saves it through saveToDcim.
 */
package c.sh.lk.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast
import c.sh.lk.R
import c.sh.lk.data.ApiUrl
import c.sh.lk.data.FileImgResult
import c.sh.lk.data.FileResult
import c.sh.lk.databinding.ActivityImageBinding
import c.sh.lk.http.CommonParamsInterceptor
import c.sh.lk.http.ResponseCallback
import c.sh.lk.http.RetrofitManager
import cn.weldetor.base.base.BaseActivity
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import java.io.File
import java.io.OutputStream
import java.util.UUID

class ImageActivity : BaseActivity() {
    private lateinit var binding: ActivityImageBinding
    /**
     * Chooses both the title text and the request that upload starts; only 0 to 5 are handled, so
     * any other value keeps the layout's title and sends no request after the upload.
     */
    var type: Int = 0
    var path: String = ""
    /**
     * Stays empty until an upload reply with code 200 arrives; every operation sends this value as
     * its "imageUrl" field.
     */
    var imageUrl: String = ""
    /**
     * True shows the result, false the uploaded image; qiehuan reads it to pick both the button
     * backgrounds and the image to load.
     */
    var isOn = false
    /**
     * Declared as Any? because it holds either t.data.imageOriginURL from a FileResult or a
     * decoded Bitmap from base64ToBitmap, and Glide's load accepts both. Null means no operation
     * has succeeded yet, which also disables saving.
     */
    var imageOriginURL: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUp(binding.viTitleUp)
        // initView runs before initData, so any view setup is done before the extras are read and
        // the upload begins.
        initView()
        initData()
    }

    override fun initView() {
        super.initView()
    }

    override fun initData() {
        super.initData()
        type = intent.getIntExtra("type", 0)
        path = intent.getStringExtra("path").toString()
        when (type) {
            0 -> binding.tvTitle.text = "色彩增强"
            1 -> binding.tvTitle.text = "黑白上色"
            2 -> binding.tvTitle.text = "字幕擦除"
            3 -> binding.tvTitle.text = "图片放大"
            4 -> binding.tvTitle.text = "拉伸修复"
            5 -> binding.tvTitle.text = "图片修复"
        }
        binding.ivBack.setOnClickListener {
            finish()
        }

        Glide.with(this).load(path).into(binding.ivImg)

        // With an empty path no upload runs, so imageUrl and imageOriginURL stay unset and the
        // image tap never saves.
        if (!TextUtils.isEmpty(path)) {
            upload()
        }

        binding.tvYuan.setOnClickListener {
            isOn = false
            qiehuan()
        }

        binding.tvChu.setOnClickListener {
            isOn = true
            qiehuan()
        }

        // The saved bitmap is whatever the view shows now, so with the toggle on the uploaded side
        // the uploaded image is saved rather than the result. The random UUID gives each tap a new
        // file name.
        binding.ivImg.setOnClickListener {
            if (imageOriginURL != null) {
                val bitmap: Bitmap = (binding.ivImg.drawable as BitmapDrawable).bitmap
                saveToDcim(bitmap, "sdw_" + UUID.randomUUID(), this@ImageActivity)
            }
        }


    }

    /**
     * 切换图片
     */
    private fun qiehuan() {
        // An answer can come after the user has left, and Glide refuses a destroyed activity.
        if (isDestroyed) return
        // The two buttons always take opposite states: with isOn false the left one gets the first
        // background and the right one the second, and with isOn true it is the reverse.
        binding.tvYuan.setBackgroundResource(if (!isOn) R.drawable.rectangle_sol5896ff_tlrad15_blrad15 else R.drawable.rectangle_sold2c6cc_tlrad15_blrad15)
        binding.tvChu.setBackgroundResource(if (isOn) R.drawable.rectangle_sol5896ff_trrad15_brrad15 else R.drawable.rectangle_sold2c6cc_trrad15_brrad15)
        // If the right button is tapped before any result arrives, imageOriginURL is still null,
        // so the uploaded image is shown instead.
        if (isOn) {
            if (imageOriginURL != null) {
                Glide.with(this).load(imageOriginURL).into(binding.ivImg)
            } else {
                Glide.with(this).load(imageUrl).into(binding.ivImg)
            }
        } else {
            Glide.with(this).load(imageUrl).into(binding.ivImg)
        }
    }

    /**
     * 图片上传
     */
    private fun upload() {
        // The file is sent with the shared token from CommonParamsInterceptor; a reply whose code
        // is not 200 shows nothing and starts no operation, while a transport failure shows its
        // message.
        RetrofitManager.instance.upload(
            ApiUrl.UPLOAD_FILE,
            CommonParamsInterceptor.token,
            File(path),
            FileResult::class.java,
            object : ResponseCallback<FileResult>() {
                override fun onSuccess(t: FileResult) {
                    if (t.code == 200) {
                        imageUrl = t.data.url
                        // The same type values that set the title pick the operation here, for
                        // example type 3 sends the chaofen request.
                        when (type) {
                            0 -> sczengqiang()
                            1 -> heibaishangse()
                            2 -> zimu()
                            3 -> chaofen()
                            4 -> lashen()
                            5 -> imgxiufu()
                        }
                    }
                }

                override fun onFailure(errorMessage: String) {
                    ToastUtils.show(errorMessage)
                }
            })
    }

    /**
     * 色彩增强
     */
    private fun sczengqiang() {
        // Each request method sends only the uploaded image's url and handles failures the same
        // way, by showing the message.
        val map: MutableMap<String, String> = HashMap()
        map["imageUrl"] = imageUrl
        RetrofitManager.instance.post(
            ApiUrl.IMAGE_ENHANCE_COLOR,
            map,
            FileResult::class.java,
            object : ResponseCallback<FileResult>() {
                override fun onSuccess(t: FileResult) {
                    if (t.code == 200) {
                        imageOriginURL = t.data.imageOriginURL
                        isOn = true
                        qiehuan()
                    }
                }

                override fun onFailure(errorMessage: String) {
                    ToastUtils.show(errorMessage)
                }
            })
    }

    /**
     * 黑白上色
     */
    private fun heibaishangse() {
        val map: MutableMap<String, String> = HashMap()
        map["imageUrl"] = imageUrl
        RetrofitManager.instance.post(
            ApiUrl.IMAGE_COLORIZE,
            map,
            FileResult::class.java,
            object : ResponseCallback<FileResult>() {
                override fun onSuccess(t: FileResult) {
                    if (t.code == 200) {
                        imageOriginURL = t.data.imageOriginURL
                        isOn = true
                        qiehuan()
                    }
                }

                override fun onFailure(errorMessage: String) {
                    ToastUtils.show(errorMessage)
                }
            })
    }

    /**
     * 字幕擦除
     */
    private fun zimu() {
        val map: MutableMap<String, String> = HashMap()
        map["imageUrl"] = imageUrl
        RetrofitManager.instance.post(
            ApiUrl.IMAGE_REMOVE_SUBTITLES,
            map,
            FileResult::class.java,
            object : ResponseCallback<FileResult>() {
                override fun onSuccess(t: FileResult) {
                    if (t.code == 200) {
                        imageOriginURL = t.data.imageOriginURL
                        isOn = true
                        qiehuan()
                    }
                }

                override fun onFailure(errorMessage: String) {
                    ToastUtils.show(errorMessage)
                }
            })
    }

    /**
     * 图片放大
     */
    private fun chaofen() {
        val map: MutableMap<String, String> = HashMap()
        map["imageUrl"] = imageUrl
        // The factor goes as the string "2" because the map holds only strings.
        map["upscaleFactor"] = "2"
        RetrofitManager.instance.post(
            ApiUrl.IMAGE_MAKE_SUPER,
            map,
            FileResult::class.java,
            object : ResponseCallback<FileResult>() {
                override fun onSuccess(t: FileResult) {
                    if (t.code == 200) {
                        imageOriginURL = t.data.imageOriginURL
                        isOn = true
                        qiehuan()
                    }
                }

                override fun onFailure(errorMessage: String) {
                    ToastUtils.show(errorMessage)
                }
            })
    }

    /**
     * 拉伸修复
     */
    private fun lashen() {
        val map: MutableMap<String, String> = HashMap()
        map["imageUrl"] = imageUrl
        RetrofitManager.instance.post(
            ApiUrl.IMAGE_STRETCH_REC,
            map,
            FileImgResult::class.java,
            object : ResponseCallback<FileImgResult>() {
                override fun onSuccess(t: FileImgResult) {
                    if (t.code == 200) {
                        // For this operation the reply's data is a Base64 image rather than a url,
                        // so it is decoded into a Bitmap before it is stored.
                        imageOriginURL = base64ToBitmap(t.data)
                        isOn = true
                        qiehuan()
                    }
                }

                override fun onFailure(errorMessage: String) {
                    ToastUtils.show(errorMessage)
                }
            })
    }

    /**
     * 图片修复
     */
    private fun imgxiufu() {
        val map: MutableMap<String, String> = HashMap()
        map["imageUrl"] = imageUrl
        RetrofitManager.instance.post(
            ApiUrl.IMAGE_DEFINITIONG,
            map,
            FileImgResult::class.java,
            object : ResponseCallback<FileImgResult>() {
                override fun onSuccess(t: FileImgResult) {
                    if (t.code == 200) {
                        imageOriginURL = base64ToBitmap(t.data)
                        isOn = true
                        qiehuan()
                    }
                }

                override fun onFailure(errorMessage: String) {
                    ToastUtils.show(errorMessage)
                }
            })
    }

    // 将Base64字符串转换为Bitmap
    fun base64ToBitmap(base64String: String): Bitmap {
        // The decoded bytes are then read as a whole by BitmapFactory from offset 0 to their full
        // length.
        val decodedBytes: ByteArray = Base64.decode(base64String, Base64.NO_WRAP)
        var bitmap: Bitmap? = BitmapFactory.decodeByteArray(decodedBytes, 0,
            decodedBytes.size)
        return bitmap!!
    }

    // 保存到相册方法
    fun saveToDcim(bitmap: Bitmap, filename: String, context: Context): Boolean {
        //保存图片至指定路径
        //插入图片信息
        val values = ContentValues()
        // The name is stored without an extension; the JPEG type is set below through MIME_TYPE.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename)
        values.put(MediaStore.Images.Media.DESCRIPTION, filename)
        //保存的位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android 10 以上，设置 relative_path 路径
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/PhotoStudio")
        } else {
            // Before Android 10 the file is placed by absolute path in the app's external files
            // directory, with ".JPEG" added to the name.
            val file: File = context.getExternalFilesDir("")!!
            values.put(MediaStore.Images.Media.DATA, file.absolutePath + File.separator + filename + ".JPEG")
        }

        //设置文件类型为image/jpeg
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        //执行insert操作，向系统文件夹中添加文件
        //EXTERNAL_CONTENT_URI代表外部存储器，该值不变
        val uri: Uri? = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // Any exception from opening or writing the stream shows the failure toast and returns
        // false, so no scan broadcast is sent.
        try {
            //若生成了uri，则表示该文件添加成功
            //使用流将内容写入该uri中即可
            val outputStream: OutputStream? = context.contentResolver.openOutputStream(uri!!)
            // Quality 100 is the highest JPEG quality that compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream!!.flush()
            outputStream.close()
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show()
            return false
        }
        //发送广播，通知图库更新
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        // The broadcast carries the content uri returned by insert, asking the media scanner to
        // pick up the new image.
        intent.data = uri
        context.sendBroadcast(intent)
        // True is returned only after the write, the success toast and the broadcast have all
        // happened.
        return true
    }

}
