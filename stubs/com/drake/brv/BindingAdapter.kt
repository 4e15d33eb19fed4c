// Stand-in for BRV (com.drake.brv.BindingAdapter): a RecyclerView adapter set up by DSL. Each model's class picks
// its item layout (addType), the layout id is the view type, and onCreate/onBind/onClick run with the row's holder.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    /** Layout per model class; a function of the model and its position when the layout varies. */
    val typePool = LinkedHashMap<Class<*>, Any.(Int) -> Int>()
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = HashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()

    var models: List<Any?>? = null
        @JvmName("assignModels")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    inline fun <reified M> addType(layout: Int) {
        typePool[M::class.java] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        typePool[M::class.java] = block as Any.(Int) -> Int
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    override fun getItemCount() = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models!![position] ?: throw NoSuchElementException("null model at $position")
        val type = typePool[model.javaClass] ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw NoSuchElementException("no addType for ${model.javaClass.name}")
        return model.type(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        for ((id, block) in clickListeners) {
            val view = if (id == holder.itemView.id) holder.itemView else holder.itemView.findViewById<View>(id)
            view?.setOnClickListener { holder.block(id) }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = models!![position]
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        var _data: Any? = null
        var viewBinding: Any? = null

        /** Position of the model in the adapter's models. */
        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        /** The item layout's generated binding class, bound to the row once. */
        @Suppress("UNCHECKED_CAST")
        inline fun <reified B> getBinding(): B {
            if (viewBinding !is B) viewBinding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView)
            return viewBinding as B
        }
    }
}
