/*
 * Holds the data sent to create an order: a delivery value, an address id and a list of per-item
 * entries. SetOrderInfo carries a product id, a price and a quantity, and can be written to and
 * rebuilt from an Android Parcel. FullOrderInfo extends it with image, title, id and price fields,
 * writing the parent's three fields first and its own after them. Each Parcel constructor must
 * read fields in exactly the order writeToParcel writes them, or values land in the wrong fields.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

class CreateOrderParam {
    /**
     * Open so FullOrderInfo can reuse its fields and its Parcel reading and writing.
     */
    open class SetOrderInfo() : Parcelable {
        var productId: Int = 0
        var price: Double = 0.0
        /**
         * A new entry starts with a quantity of 4, not 1, unless the caller sets it.
         */
        var number: Int = 4

        /**
         * Reads int, double, int, matching writeToParcel, so a round trip restores all three
         * fields.
         */
        constructor(parcel: Parcel) : this() {
            productId = parcel.readInt()
            price = parcel.readDouble()
            number = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(productId)
            parcel.writeDouble(price)
            parcel.writeInt(number)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This is the creator Android uses for SetOrderInfo; FullOrderInfo declares its own, so a
         * FullOrderInfo comes back as its own type.
         */
        companion object CREATOR : Parcelable.Creator<SetOrderInfo> {
            override fun createFromParcel(parcel: Parcel): SetOrderInfo {
                return SetOrderInfo(parcel)
            }

            override fun newArray(size: Int): Array<SetOrderInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

    class FullOrderInfo : SetOrderInfo {
        var img: String = ""
        var title: String = ""
        var id: Int = 0
        var finalPrice: Double = 0.0
        var originPrice: Double = 0.0
        var disCountNumber: Int = 0

        constructor() : super()

        /**
         * The super call reads the three parent fields first, which leaves the parcel positioned
         * at img; a null string read back becomes "".
         */
        constructor(parcel: Parcel) : super(parcel) {
            img = parcel.readString() ?: ""
            title = parcel.readString() ?: ""
            id = parcel.readInt()
            finalPrice = parcel.readDouble()
            originPrice = parcel.readDouble()
            disCountNumber = parcel.readInt()
        }

        /**
         * Two entries are equal when img, title, id and originPrice match; finalPrice,
         * disCountNumber and the parent's fields are not compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FullOrderInfo

            if (img != other.img) return false
            if (title != other.title) return false
            if (id != other.id) return false
            if (originPrice != other.originPrice) return false

            return true
        }

        /**
         * The result depends only on originPrice: 9.99 gives 31 × 9.99 = 309.69, which truncates
         * to 309.
         */
        override fun hashCode(): Int {
            img.hashCode()
            title.hashCode()
            return (31 * originPrice).toInt()
        }

        /**
         * Writing the parent fields first keeps the layout the Parcel constructor expects.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeString(img)
            parcel.writeString(title)
            parcel.writeInt(id)
            parcel.writeDouble(finalPrice)
            parcel.writeDouble(originPrice)
            parcel.writeInt(disCountNumber)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FullOrderInfo> {
            override fun createFromParcel(parcel: Parcel): FullOrderInfo {
                return FullOrderInfo(parcel)
            }

            override fun newArray(size: Int): Array<FullOrderInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

    var delivery = 0
    var addressId = 0
    /**
     * Null means no entries have been set.
     */
    var videoOrderInfos: List<SetOrderInfo>? = null
}
