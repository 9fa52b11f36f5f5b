package br.com.velrerix.presentation.event.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.velrerix.models.event.EventTicketType
import date.DateTime

/**
 * Representa o modelo usado para exibir informações adicionais de cada ticket em uma lista de possíveis tipos
 */
class EventTicketTypeQuantityModel(
    entity: EventTicketType,
    limitDate: DateTime?,
    val quantitySelectable: Boolean
) : EventTicketTypeModel(entity, limitDate) {

    /**
     * Construtor a partir de um EventTicketTypeModel
     */
    constructor(eventTicketTypeModel: EventTicketTypeModel, quantitySelectable: Boolean) : this(
        entity = eventTicketTypeModel.entity,
        limitDate = eventTicketTypeModel.limitDate,
        quantitySelectable = quantitySelectable
    )

    /**
     * Livedata para verificar a quantidade selecionada
     */
    private val _quantity = MutableLiveData(0)

    /**
     * Quantidade
     */
    val quantity: LiveData<Int> = _quantity

    /**
     * Atualiza a quantidade
     */
    fun setQuantity(value: Int) {
        // The value is stored as given, with no range check. totalPrice reads it on each access,
        // so a price of 25.0 with quantity 3 gives 75.0, and a missing price gives 0.0.
        _quantity.value = value
    }

    /**
     * Preço total da compra do ticket
     */
    val totalPrice: Double
        get() = (entity.price?.amount?.toDouble() ?: 0.0) * (_quantity.value ?: 0)
}
