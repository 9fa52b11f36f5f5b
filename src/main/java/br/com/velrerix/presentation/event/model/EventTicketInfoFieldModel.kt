package br.com.velrerix.presentation.event.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.velrerix.models.event.EventTicketInfoField

/**
 * Representa o modelo de edição das informacoes de um ticket
 */
abstract class EventTicketInfoFieldModel(val entity: EventTicketInfoField) {

    /**
     * Tipo do campo mapeado do label do title
     */
    val fieldType = EventTicketInfoFieldEnumChoiceModel.values().lastOrNull { it.title == entity.label }
        ?: EventTicketInfoFieldEnumChoiceModel.OTHER

    /**
     * Mensagem de erro mutável
     */
    val _errorMessage = MutableLiveData<Int?>(null)

    /**
     * Mensagem de erro caso exista
     */
    val errorMessage: LiveData<Int?> = _errorMessage

    /**
     * Nome identificador do campos no formulário
     */
    val fieldKey get() = "${entity.label}__${entity.id}"

    /**
     * Titulo do campo
     */
    val title get() = entity.title

    /**
     * Titulo do campo caso exibição
     */
    val displayTitle get() = "${entity.translation?.title ?: entity.title}${if (entity.isRequired) " *" else ""}"

    /**
     * Retorna o valor do campo general
     */
    abstract fun getValue(): Any?

    /**
     * Valida o preenchimento do campo
     * @return Boolean Indica o sucesso da validação
     */
    abstract fun validate(): Boolean
}
