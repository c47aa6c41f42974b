package dto

import app.api.ApiResponse
import dto.intercity.FormField
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * A shared intercity trip's form (api/v1/shared-intercity/order-create/form, …/order/{id}/edit/form): each field's
 * value, whether the driver may change it, and its range where it has one.
 */
@Serializable
class OrderForm(
    @SerialName("FromAddress") @Serializable(with = StringField::class) val fromAddress: FormField<String>? = null,
    @SerialName("StartTime") @Serializable(with = LongField::class) val startTime: FormField<Long>? = null,
    @SerialName("EndTime") @Serializable(with = LongField::class) val endTime: FormField<Long>? = null,
    @SerialName("Recipients") @Serializable(with = StringListField::class) val recipients: FormField<List<String>>? = null,
    @SerialName("SeatingNumber") @Serializable(with = IntField::class) val seatingNumber: FormField<Int>? = null,
    @SerialName("Comment") @Serializable(with = StringField::class) val comment: FormField<String>? = null,
    @SerialName("ContactPhone") @Serializable(with = StringField::class) val contactPhone: FormField<String>? = null,
) : ApiResponse()

// FormField's serializer is written in Java, which the serialization plugin does not look up by itself.
@Suppress("UNCHECKED_CAST")
private fun <T> formField(value: KSerializer<T>): KSerializer<FormField<T>> =
    FormField.Companion.serializer(value) as KSerializer<FormField<T>>

internal object StringField : KSerializer<FormField<String>> by formField(String.serializer())

internal object LongField : KSerializer<FormField<Long>> by formField(Long.serializer())

internal object IntField : KSerializer<FormField<Int>> by formField(Int.serializer())

internal object StringListField : KSerializer<FormField<List<String>>> by formField(ListSerializer(String.serializer()))
